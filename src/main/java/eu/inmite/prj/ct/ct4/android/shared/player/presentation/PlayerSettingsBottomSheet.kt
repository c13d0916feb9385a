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

/**
 * Settings sheet whose visible menu follows menuState. Menus never switch themselves: they request
 * a new state through onSettingsNavigationClick and redraw when the caller passes it back.
 */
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
    // The sheet is limited to bottom window insets only; any dismissal, by swipe or outside tap,
    // is reported through hideBottomSheet.
    ModalBottomSheet(
        onDismissRequest = hideBottomSheet,
        sheetState = sheetState,
        containerColor = CtTheme.colors.surface,
        windowInsets = BottomSheetDefaults.windowInsets.only(
            WindowInsetsSides.Bottom
        ),
    ) {
        // Bottom padding keeps the menus above the navigation bar, and animateContentSize smooths
        // the height change when a taller or shorter menu replaces the current one.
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
            // The transition direction depends on both the previous and the new menu state, so the
            // same target can slide either way.
            AnimatedContent(
                targetState = menuState,
                transitionSpec = {
                    // Slide forward when leaving the main menu or opening the subtitles appearance, backward otherwise
                    when (initialState) {
                        CtPlayerViewModel.SettingsMenuState.MAIN -> {
                            // The offset lambdas receive the full content width, so with a 400 px
                            // wide menu the new one starts at +400 and the old one ends at -400.
                            slideInHorizontally(initialOffsetX = { it }) togetherWith
                                    slideOutHorizontally(targetOffsetX = { -it }) using
                                    // Unclipped size change lets both menus stay fully visible
                                    // while the sheet resizes between menus of different heights.
                                    SizeTransform(clip = false)
                        }

                        CtPlayerViewModel.SettingsMenuState.SUBTITLES -> {
                            // Appearance is opened from the subtitles menu, so moving there slides
                            // forward; leaving subtitles for any other state, such as back to the
                            // main menu, slides backward.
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
                            slideInHorizontally(initialOffsetX = { -it }) togetherWith
                                    slideOutHorizontally(targetOffsetX = { it }) using
                                    SizeTransform(clip = false)
                        }
                    }
                },
                label = "",
            ) { state ->
                when (state) {
                    // Only the main menu receives isVod and the autoplay callback; states not
                    // listed here render no content.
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

                    CtPlayerViewModel.SettingsMenuState.SUBTITLES_APPEARANCE -> {
                        SubtitlesAppearanceMenu(
                            onSettingsNavigationClick = onSettingsNavigationClick,
                            onSelectedSubtitleSize = onSelectedSubtitleSize,
                            settingsState = settingsState,
                            onSelectedSubtitlesStyle = onSelectedSubtitlesStyle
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
