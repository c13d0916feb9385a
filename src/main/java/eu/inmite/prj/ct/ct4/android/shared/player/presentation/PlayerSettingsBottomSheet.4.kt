package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cz.alvivel.ivysilani.player.domain.SubtitleTrack
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Subtitle submenu of the player settings: a back row to MAIN, an "Off" row, one row per available
 * track, then a link to the subtitle appearance submenu.
 */
@Composable
private fun SubtitlesMenu(
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit, onSelectedSubtitleTrack: (SubtitleTrack) -> Unit, onSubtitlesDisableClick: () -> Unit, settingsState: CtPlayerViewModel.SettingsState
) {
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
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
        // The check mark is the only visual cue, so the row exposes its selected or not selected
        // state to accessibility services through stateDescription.
        val selectedContentDescription =
            stringResource(if (isSelected.value) R.string.accessibility_selected else R.string.accessibility_not_selected)
        // clickable comes before padding, so the whole 56dp row is the touch target. Only 26dp of
        // that height is left for the content.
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
            // The fixed 56dp width keeps the label in the same place whether or not the check mark
            // is drawn, and lines it up with the icon column of the appearance row.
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
            Text(
                text = "Vypnuto",
                color = if (isSelected.value) CtTheme.colors.accent else CtTheme.colors.onBg,
                style = CtTheme.typography.body18regular,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // A null track list shows no track rows, which leaves "Off" as the only choice.
        settingsState.subtitlesTracks?.forEach { item ->
            SettingPickerItem(item) { trackItem ->
                onSelectedSubtitleTrack(trackItem)
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled
        )
        // Unlike the "Off" row, this row has no fixed height, so its height follows the icon and
        // text plus padding.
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
                // A separate drawable is picked per theme, and the tint is still applied on top of
                // it.
                Image(
                    painter = painterResource(
                        if (CtTheme.isThemeInDark()) {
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
