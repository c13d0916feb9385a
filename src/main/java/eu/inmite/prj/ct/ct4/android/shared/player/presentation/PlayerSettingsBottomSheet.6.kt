package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.SelectableItem
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.PlaybackSpeed
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
private fun PlaybackSpeedMenu(
    onSettingsNavigationClick: (CtPlayerViewModel.SettingsMenuState) -> Unit,
    onSelectedPlaybackSpeed: (PlaybackSpeed) -> Unit,
    settingsState: CtPlayerViewModel.SettingsState,
) {
    Column {
        // Going back returns to the MAIN settings menu rather than closing the sheet.
        BackButton(
            text = stringResource(id = R.string.player_settings_playback_speed),
            onClick = { onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.MAIN) }
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled
        )

        // A null playbackSpeedList renders no items, so the menu shows only the back row and the
        // divider. Each item reports its PlaybackSpeed through onSelectedPlaybackSpeed.
        settingsState.playbackSpeedList?.forEach { item: SelectableItem<PlaybackSpeed> ->
            SettingPickerItem(item, { videoPlaybackSpeed: PlaybackSpeed -> onSelectedPlaybackSpeed(videoPlaybackSpeed) })
        }
    }
}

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
        // The fixed 56dp slot keeps the title at the same start offset whatever the icon size. The
        // image's own align(Center) overrides the box's TopStart alignment.
        Box(
            modifier = Modifier.width(56.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_left),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(CtTheme.colors.onBg)
            )
        }
        // The title is kept to one line and ellipsized, so a long label never grows the row.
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
