package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.SelectableItem
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.SubtitlesSize
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.SubtitlesStyle
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

// Draws the subtitles appearance menu: a back button, the size picker and the style row.
@Composable
private fun SubtitlesAppearanceMenu(
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit,
    onSelectedSubtitleSize: (SubtitlesSize) -> Unit,
    onSelectedSubtitleStyle: (SubtitlesStyle) -> Unit,
    settingsState: CtPlayerViewModel.SettingsState,
) {
    Column {
        // Going back returns to the SUBTITLES menu, one level up. The lambda is remembered against
        // the callback so recompositions keep passing the same instance.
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
        // A null size list draws no size rows, but both dividers and the spacers still appear. The
        // remembered lambda is rebuilt only when onSelectedSubtitleSize changes, so each item gets
        // the same instance across recompositions.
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
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A null style list leaves the row empty. SpaceBetween puts the first and last buttons
            // at the row's edges and splits the remaining space between the others.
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
