package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.alvivel.ivysilani.player.domain.AudioTrack
import cz.alvivel.ivysilani.player.domain.VideoTrack
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Submenu listing video qualities. A null videoTrackItems draws no rows, and the sort is stable,
 * so tracks of equal width keep their incoming order.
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
        BackButton(
            stringResource(id = R.string.player_settings_video_quality),
            {
                // Back always returns to the main settings menu, not to an earlier submenu.
                onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.MAIN)
            }
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CtTheme.colors.onSurfaceDisabled,
        )
        Spacer(modifier = Modifier.height(7.dp))
        // Highest resolution first
        settingsState.videoTrackItems?.sortedByDescending { it.data.width }
            ?.forEach { item ->
                SettingPickerItem(item, { videoTrack -> onSelectedVideoQuality(videoTrack) })
            }
    }
}

/**
 * Submenu listing audio tracks. Picking one passes its AudioTrack to onSelectedAudioTrack.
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
        // Audio tracks keep the order the state gives them, unlike the video list. A null list
        // leaves only the header and divider.
        settingsState.audioTracks?.forEach { item ->
            SettingPickerItem(item, { audioTrack -> onSelectedAudioTrack(audioTrack) })
        }
    }
}
