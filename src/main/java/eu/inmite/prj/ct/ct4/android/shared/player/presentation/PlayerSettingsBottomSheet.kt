/*
 * Shows the player's settings in a modal bottom sheet whose content switches between a main menu
 * and sub-menus for video quality, playback speed, audio track, subtitles and subtitle appearance.
 * The visible menu comes in as menuState. Rows never switch menus themselves: they call
 * onSettingsNavigationClick with the target state, and the caller must pass the new state back so
 * AnimatedContent slides to it. Choices are reported the same way through the on-selected
 * callbacks, and what is marked as chosen is read from the SettingsState passed in, apart from the
 * autoplay switch, which keeps its own remembered copy. Shared row builders give every menu the
 * same 56dp leading icon column, so titles line up from menu to menu.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.alvivel.ivysilani.player.domain.AudioTrack
import cz.alvivel.ivysilani.player.domain.SubtitleTrack
import cz.alvivel.ivysilani.player.domain.VideoTrack
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.PlaybackSpeed
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.SubtitlesSize
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.SubtitlesStyle
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.baseWhite
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.SelectableItem
import androidx.annotation.StringRes
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow

/**
 * Stateless entry point: hideBottomSheet serves as the sheet's dismiss request, isVod only decides
 * whether the playback speed entry appears in the main menu, and every other callback is handed
 * unchanged to the sub-menu that uses it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSettingsBottomSheet(
    hideBottomSheet: () -> Unit,
    sheetState: SheetState,
    menuState: CtPlayerViewModel.SettingsMenuState,
    settingsState: CtPlayerViewModel.SettingsState,
    isVod: Boolean,
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit,
    onSelectedVideoQuality: (VideoTrack) -> Unit,
    onSelectedAudioTrack: (AudioTrack) -> Unit,
    onSelectedSubtitleTrack: (SubtitleTrack) -> Unit,
    onSelectedSubtitleSize: (SubtitlesSize) -> Unit,
    onSelectedSubtitlesStyle: (SubtitlesStyle) -> Unit,
    onSubtitlesDisableClick: () -> Unit,
    onSelectedPlaybackSpeed: (PlaybackSpeed) -> Unit,
    onAutoPlayChanged: (Boolean) -> Unit,
) {
    // The content insets keep only the bottom side of the default sheet insets, so the sheet
    // applies no top or side inset to its content.
    ModalBottomSheet(
        onDismissRequest = hideBottomSheet,
        sheetState = sheetState,
        containerColor = CtTheme.colors.surface,
        contentWindowInsets = { BottomSheetDefaults.windowInsets.only(
            WindowInsetsSides.Bottom
        ) },
    ) {
        // The navigation bar height is added as bottom padding so the last row stays above the
        // system bar, and animateContentSize makes the sheet grow or shrink smoothly when menus of
        // different length replace each other.
        Box(
            modifier = Modifier
                .padding(
                    bottom = WindowInsets.navigationBars
                        .asPaddingValues()
                        .calculateBottomPadding()
                )
                .animateContentSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The lambdas receive the full content width, so an offset of it starts or ends
            // exactly one width off screen on that side, and SizeTransform(clip = false) lets the
            // sliding content draw outside the box while the size animates.
            AnimatedContent(
                targetState = menuState,
                transitionSpec = {
                    // Slide forward when leaving the main menu or opening the subtitles appearance, backward otherwise
                    when (initialState) {
                        // Going from MAIN to any sub-menu, for example VIDEO, the new menu enters
                        // from one full width to the right while the main menu leaves to the left.
                        CtPlayerViewModel.SettingsMenuState.MAIN -> {
                            slideInHorizontally(initialOffsetX = { it }) togetherWith
                                    slideOutHorizontally(targetOffsetX = { -it }) using
                                    SizeTransform(clip = false)
                        }

                        // From SUBTITLES the only forward step is to SUBTITLES_APPEARANCE. Going
                        // back to MAIN uses the reversed slide, with the main menu coming in from
                        // the left.
                        CtPlayerViewModel.SettingsMenuState.SUBTITLES -> {
                            if (targetState == CtPlayerViewModel.SettingsMenuState.SUBTITLES_APPEARANCE) {
                                slideInHorizontally(initialOffsetX = { it }) togetherWith
                                        slideOutHorizontally(targetOffsetX = { -it }) using
                                        SizeTransform(clip = false)
                            } else {
                                slideInHorizontally(initialOffsetX = { -it }) togetherWith
                                        slideOutHorizontally(targetOffsetX = { it }) using
                                        SizeTransform(clip = false)
                            }
                        }

                        else -> {
                            // Every other starting menu (VIDEO, AUDIO, PLAYBACK_SPEED,
                            // SUBTITLES_APPEARANCE) can only go back, so the incoming content
                            // enters from the left and the old one leaves to the right.
                            slideInHorizontally(initialOffsetX = { -it }) togetherWith
                                    slideOutHorizontally(targetOffsetX = { it }) using
                                    SizeTransform(clip = false)
                        }
                    }
                },
                label = "",
            ) { state ->
                when (state) {
                    // Only MainMenu receives isVod and the autoplay callback, because the speed
                    // entry and the autoplay switch live there.
                    CtPlayerViewModel.SettingsMenuState.MAIN -> {
                        MainMenu(
                            onSettingsNavigationClick = onSettingsNavigationClick,
                            onAutoPlayChanged = onAutoPlayChanged,
                            settingsState = settingsState,
                            isVod = isVod,
                        )
                    }

                    CtPlayerViewModel.SettingsMenuState.VIDEO -> {
                        VideoMenu(
                            onSettingsNavigationClick = onSettingsNavigationClick,
                            onSelectedVideoQuality = onSelectedVideoQuality,
                            settingsState = settingsState,
                        )
                    }

                    CtPlayerViewModel.SettingsMenuState.AUDIO -> {
                        AudioMenu(
                            onSettingsNavigationClick = onSettingsNavigationClick,
                            onSelectedAudioTrack = onSelectedAudioTrack,
                            settingsState = settingsState,
                        )
                    }

                    CtPlayerViewModel.SettingsMenuState.SUBTITLES -> {
                        SubtitlesMenu(
                            onSettingsNavigationClick = onSettingsNavigationClick,
                            onSelectedSubtitleTrack = onSelectedSubtitleTrack,
                            settingsState = settingsState,
                            onSubtitlesDisableClick = onSubtitlesDisableClick
                        )
                    }

                    // This is the only sub-menu whose back button leads to SUBTITLES instead of
                    // MAIN, which matches the SUBTITLES branch of the transition spec above.
                    CtPlayerViewModel.SettingsMenuState.SUBTITLES_APPEARANCE -> {
                        SubtitlesAppearanceMenu(
                            onSettingsNavigationClick = onSettingsNavigationClick,
                            onSelectedSubtitleSize = onSelectedSubtitleSize,
                            settingsState = settingsState,
                            onSelectedSubtitleStyle = onSelectedSubtitlesStyle
                        )
                    }

                    CtPlayerViewModel.SettingsMenuState.PLAYBACK_SPEED -> {
                        PlaybackSpeedMenu(
                            onSettingsNavigationClick = onSettingsNavigationClick,
                            onSelectedPlaybackSpeed = onSelectedPlaybackSpeed,
                            settingsState = settingsState
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Builds the top-level list. Each entry shows its current value and navigates to its sub-menu.
 * Whether the speed, audio and subtitle entries appear depends on isVod and on how many tracks are
 * present, and an autoplay switch sits at the bottom.
 */
@Composable
private fun MainMenu(
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit,
    onAutoPlayChanged: (enabled: Boolean) -> Unit,
    settingsState: CtPlayerViewModel.SettingsState,
    isVod: Boolean,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val videoTrack = settingsState.selectedVideoTrack

        // Video quality is always listed. When no video track is selected, the value label is
        // empty instead of missing.
        PlayerSettingsMainOption(
            titleResId = R.string.player_settings_video_quality,
            selectedOptionLabel = videoTrack?.label.orEmpty(),
        ) {
            onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.VIDEO)
        }

        // Playback speed is offered only for VOD content. Its label is the string resource that
        // the selected PlaybackSpeed points to.
        if (isVod) {
            PlayerSettingsMainOption(
                titleResId = R.string.player_settings_playback_speed,
                selectedOptionLabel = stringResource(settingsState.selectedPlaybackSpeed.selectedResId),
            ) {
                onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.PLAYBACK_SPEED)
            }
        }

        // A null track list counts as zero. The audio entry therefore appears only when there is a
        // real choice: one track hides it, two or more show it.
        if ((settingsState.audioTracks?.size ?: 0) > 1) {
            PlayerSettingsMainOption(
                titleResId = R.string.player_settings_audio_track,
                selectedOptionLabel = settingsState.selectedAudioTrack?.label.orEmpty(),
            ) {
                onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.AUDIO)
            }
        }

        // Subtitles appear as soon as at least one track exists. With no track selected, the label
        // falls back to the general "disabled" string, which matches the "off" row of
        // SubtitlesMenu.
        if ((settingsState.subtitlesTracks?.size ?: 0) > 0) {
            PlayerSettingsMainOption(
                titleResId = R.string.player_settings_subtitles,
                selectedOptionLabel = settingsState.selectedSubtitleTrack?.label
                    ?: stringResource(R.string.general_disabled),
            ) {
                onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.SUBTITLES)
            }
        }

        // Seeded from settingsState when MainMenu enters composition and not re-read while it
        // stays there. AnimatedContent disposes MainMenu while a sub-menu is shown, so returning
        // to the main menu seeds it again from the current settingsState.
        val enableAutoPlay = remember { mutableStateOf(settingsState.enableAutoPlay) }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(56.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.player_settings_autoplay),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body18regular,
            )

            // The change is reported first and then stored locally, so the switch flips at once
            // without waiting for a new settingsState to arrive.
            Switch(
                checked = enableAutoPlay.value,
                onCheckedChange = { newState ->
                    onAutoPlayChanged(newState)
                    enableAutoPlay.value = newState
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = baseWhite,
                    checkedTrackColor = CtTheme.colors.accent,
                    uncheckedThumbColor = CtTheme.colors.onBgSecondary,
                    uncheckedTrackColor = CtTheme.colors.surface,
                    uncheckedBorderColor = CtTheme.colors.onBgSecondary

                ),
            )
        }
        Spacer(modifier = Modifier.height(9.dp))
        // Fixed text placed directly in code instead of a string resource. It is shown under the
        // autoplay row with the same 16dp side padding.
        Text(
            text = "Toto nastavení se použije na aktuálně spuštěné video. Výchozí hodnoty  pro všechny videa upravíte  v Nastavení aplikace",
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body14regular,
        )
        // Together with the next spacer this leaves 17dp (9 + 8) of empty space below the note.
        Spacer(modifier = Modifier.height(9.dp))

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Parameters are passed by name at the call site, so their order here differs from the call
 * without effect.
 */
@Composable
private fun VideoMenu(
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit,
    settingsState: CtPlayerViewModel.SettingsState,
    onSelectedVideoQuality: (VideoTrack) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Back leads to MAIN. The title repeats the main-menu entry's text, so the user sees which
        // setting is open.
        BackButton(
            stringResource(id = R.string.player_settings_video_quality),
            {
                onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.MAIN)
            }
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled,
        )
        // A 7dp gap comes before the list. The rows below come from a new list sorted by track
        // width, so videoTrackItems keeps its own order. Tracks of equal width stay in their given
        // order, and a null list shows no rows. Example: widths 640, 1920 and 1280 are listed as
        // 1920, 1280, 640.
        Spacer(modifier = Modifier.height(7.dp))
        // Highest resolution first
        settingsState.videoTrackItems?.sortedByDescending { it.data.width }
            ?.forEach { item ->
                SettingPickerItem(item, { videoTrack -> onSelectedVideoQuality(videoTrack) })
            }
    }
}

/**
 * Audio tracks are listed in the order supplied, with no sorting and no gap after the divider,
 * unlike the video list.
 */
@Composable
private fun AudioMenu(
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit,
    onSelectedAudioTrack: (AudioTrack) -> Unit,
    settingsState: CtPlayerViewModel.SettingsState,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BackButton(
            stringResource(id = R.string.player_settings_audio_track),
            {
                onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.MAIN)
            }
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled,
        )
        // Each SelectableItem carries its own isSelected flag, so the check mark follows the state
        // passed in, not the tap. The tap only reports the chosen AudioTrack.
        settingsState.audioTracks?.forEach { item ->
            SettingPickerItem(item, { audioTrack -> onSelectedAudioTrack(audioTrack) })
        }
    }
}

/**
 * Lists an extra "off" row built by hand, then one row per subtitle track, then a divider and an
 * entry that opens the appearance sub-menu.
 */
@Composable
private fun SubtitlesMenu(
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit, onSelectedSubtitleTrack: (SubtitleTrack) -> Unit, onSubtitlesDisableClick: () -> Unit, settingsState: CtPlayerViewModel.SettingsState
) {
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Trailing-lambda form of the same BackButton call the other menus make with positional
        // arguments. It leads back to MAIN.
        BackButton(stringResource(R.string.player_settings_subtitles)) {
            onSettingsNavigationClick(
                CtPlayerViewModel.SettingsMenuState.MAIN
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled
        )
        // "Off" entry is selected when no subtitle track is chosen
        val isSelected = derivedStateOf { settingsState.selectedSubtitleTrack == null }
        // Resolved here because stringResource can only run during composition, not inside the
        // semantics lambda below. Screen readers hear whether "off" is the current choice.
        val selectedContentDescription =
            stringResource(if (isSelected.value) R.string.accessibility_selected else R.string.accessibility_not_selected)
        // Mirrors SettingPickerItem's layout by hand because "off" has no SubtitleTrack value. The
        // tap therefore calls onSubtitlesDisableClick without an argument.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clickable { onSubtitlesDisableClick() }
                .padding(vertical = 15.dp)
                .semantics { stateDescription = selectedContentDescription },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 56dp box is kept even when empty, so the "off" text lines up with the track
            // titles below whether or not the check mark is shown.
            Box(
                contentAlignment = Alignment.TopStart, modifier = Modifier.width(56.dp)
            ) {
                if (isSelected.value) {
                    Image(
                        painter = painterResource(R.drawable.ic_check_mark),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(CtTheme.colors.accent),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
            // Fixed label text. It uses the accent colour when selected, the same way picker rows
            // highlight their chosen entry.
            Text(
                text = "Vypnuto",
                color = if (isSelected.value) CtTheme.colors.accent else CtTheme.colors.onBg,
                style = CtTheme.typography.body18regular,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Track rows take their selection mark from each item's isSelected flag, while the "off"
        // row above takes it from selectedSubtitleTrack being null.
        settingsState.subtitlesTracks?.forEach { item ->
            SettingPickerItem(item) { trackItem ->
                onSelectedSubtitleTrack(trackItem)
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled
        )
        // Forward navigation to the appearance sub-menu. Like BackButton, the row takes its height
        // from the 15dp vertical padding instead of a fixed 56dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.SUBTITLES_APPEARANCE) }
                .padding(vertical = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                contentAlignment = Alignment.TopStart, modifier = Modifier.width(56.dp)
            ) {
                // The drawable is chosen by CtTheme.isThemeInDark and then tinted with onBg as
                // well, so both variants end up in the text colour.
                Image(
                    painter = painterResource(
                        if (CtTheme.isThemeInDark) {
                            R.drawable.ic_caption_style_dark
                        } else {
                            R.drawable.ic_caption_style_light
                        }
                    ),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(CtTheme.colors.onBg),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Text(
                text = "Vzhled titulků",
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body18regular,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

// Draws the subtitles appearance menu: a back button, the size picker and the style row.
@Composable
private fun SubtitlesAppearanceMenu(
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit,
    onSelectedSubtitleSize: (SubtitlesSize) -> Unit,
    onSelectedSubtitleStyle: (SubtitlesStyle) -> Unit,
    settingsState: CtPlayerViewModel.SettingsState,
) {
    // Unlike the other menus, the callbacks are wrapped in remember, keyed on the incoming
    // callback, so the same lambda instance is passed down across recompositions until the
    // callback itself changes.
    Column {
        // Back leads to SUBTITLES, the menu this one is opened from, not to MAIN.
        BackButton(
            stringResource(R.string.player_settings_subtitles_appearance),
            remember(onSettingsNavigationClick) {
                { onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.SUBTITLES) }
            }
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled
        )
        // One picker row per size. A null list shows no rows, and the check mark comes from each
        // item's isSelected flag.
        settingsState.subtitlesSize?.forEach { item: SelectableItem<SubtitlesSize> ->
            SettingPickerItem(
                item,
                remember(onSelectedSubtitleSize) {
                    { value: SubtitlesSize ->
                        onSelectedSubtitleSize(
                            value
                        )
                    }
                }
            )
        }
        Spacer(Modifier.height(8.dp))
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled
        )
        Spacer(Modifier.height(7.dp))
        // SpaceBetween spreads the style buttons over the width left after 32dp of side padding.
        // For example, four 40dp buttons get equal gaps between them, with the first and last
        // touching the padding edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The whole state is passed to every button, and each one compares its own style with
            // selectedSubtitlesStyle to decide whether it is highlighted.
            settingsState.subtitlesStyleList?.forEach { style ->
                SubtitlesStyleButton(
                    settingsState,
                    style,
                    onSelectedSubtitleStyle
                )
            }
        }
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Back leads to MAIN. The speeds are listed in the order supplied, and a null list shows no rows.
 */
@Composable
private fun PlaybackSpeedMenu(
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit,
    onSelectedPlaybackSpeed: (PlaybackSpeed) -> Unit,
    settingsState: CtPlayerViewModel.SettingsState,
) {
    Column {
        BackButton(
            text = stringResource(id = R.string.player_settings_playback_speed),
            onClick = { onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.MAIN) }
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled
        )

        // The check mark follows each item's isSelected flag from the state. The tap only reports
        // the PlaybackSpeed.
        settingsState.playbackSpeedList?.forEach { item: SelectableItem<PlaybackSpeed> ->
            SettingPickerItem(item, { videoPlaybackSpeed: PlaybackSpeed -> onSelectedPlaybackSpeed(videoPlaybackSpeed) })
        }
    }
}

/**
 * The clickable comes before the padding, so the whole padded row responds to touch. The leading
 * box is 56dp wide, like the check-mark column in picker rows, so the header text lines up with
 * the list below.
 */
@Composable
private fun BackButton(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.width(56.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The chevron is centred in its column and tinted onBg to match the header text.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_left),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(CtTheme.colors.onBg)
            )
        }
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = CtTheme.colors.onBg,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = CtTheme.typography.body18regular
        )
    }
}

// One selectable row in the settings picker: a tappable row with a check mark
// on the selected entry and the item title.
@Composable
private fun <T> SettingPickerItem(
    item: SelectableItem<T>,
    onItemSelected: (T) -> Unit
) {
    // Resolved before the Row because stringResource is composable and cannot be called inside the
    // semantics block. The value is captured there as the row's state description.
    val selectedText = if (item.isSelected) {
        stringResource(R.string.accessibility_selected)
    } else {
        stringResource(R.string.accessibility_not_selected)
    }
    // The height is fixed at 56dp. The 15dp vertical padding comes after clickable, so it shrinks
    // the content area but not the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onItemSelected(item.data) }
            .padding(vertical = 15.dp)
            .semantics {
                stateDescription = selectedText
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The empty box stays in place for unselected items, so every title starts at the same
        // 56dp offset.
        Box(modifier = Modifier.width(56.dp)) {
            if (item.isSelected) {
                Image(
                    painter = painterResource(R.drawable.ic_check_mark),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                    colorFilter = ColorFilter.tint(CtTheme.colors.accent)
                )
            }
        }
        // The title is turned into text by item.title.resolve() and cut to one line with an
        // ellipsis. Its colour switches to accent for the selected entry.
        Text(
            text = item.title.resolve(),
            modifier = Modifier.fillMaxWidth(),
            color = if (item.isSelected) {
                CtTheme.colors.accent
            } else {
                CtTheme.colors.onBg
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CtTheme.typography.body18regular
        )
    }
}

// A tappable main option row of the player settings sheet: its title,
// the currently selected label and a chevron.
@Composable
private fun PlayerSettingsMainOption(
    @StringRes titleResId: Int,
    selectedOptionLabel: String,
    onClick: () -> Unit,
) {
    // Resolved once and used both for the visible title and for the accessibility description, so
    // the two always match.
    val title = stringResource(titleResId)
    // Fills the format string with the title and the current value, for example a video quality
    // title and a 720p label, so a screen reader hears both in one announcement.
    val description = stringResource(
        R.string.settings_accessibility_item_description,
        title,
        selectedOptionLabel,
    )
    // clearAndSetSemantics drops the child Texts' own semantics, so the row is read as a single
    // button with the combined description instead of three separate nodes.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
            .height(56.dp)
            .clearAndSetSemantics {
                contentDescription = description
                role = Role.Button
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body18regular,
        )
        // The weighted spacer takes all free width, pushing the value label and the chevron to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = selectedOptionLabel,
            color = CtTheme.colors.onBgSecondary,
            style = CtTheme.typography.body18regular,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "",
            colorFilter = ColorFilter.tint(CtTheme.colors.onBgSecondary),
        )
    }
}

/**
 * Draws a 40dp swatch that previews one subtitle style as sample text on the style's background.
 * The swatch gets an accent border when it matches the selected style, and a tap reports the
 * style.
 */
@Composable
private fun SubtitlesStyleButton(
    state: CtPlayerViewModel.SettingsState,
    style: SubtitlesStyle,
    onStyleClick: (SubtitlesStyle) -> Unit
) {
    // Theme values are read once into locals and used below.
    val colors = CtTheme.colors
    val typography = CtTheme.typography

    // The clip comes before the border and clickable, so the border and the touch ripple follow
    // the 2dp rounded corners.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(2.dp))
            .then(
                // Highlight the currently selected style
                if (state.selectedSubtitlesStyle == style) {
                    Modifier.border(width = 2.dp, color = colors.accent)
                } else {
                    Modifier
                }
            )
            .clickable(onClick = { onStyleClick(style) })
    ) {
        // The 5dp padding insets the coloured fill from the border: a 40dp button leaves a 30dp
        // swatch with a gap around it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(style.backgroundColor)
        ) {
            Text(
                text = "Aa",
                style = if (style.dropShadow) {
                    typography.body16semibold.copy(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.7f),
                            offset = Offset(2f, 2f),
                            blurRadius = 4f
                        )
                    )
                } else {
                    typography.body16semibold
                },
                color = style.textColor,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
