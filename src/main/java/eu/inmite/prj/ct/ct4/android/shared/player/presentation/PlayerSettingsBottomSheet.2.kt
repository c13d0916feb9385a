package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.baseWhite

/**
 * Root settings page. Each row sends its SettingsMenuState to open a submenu, and autoplay toggles
 * here directly.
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

        PlayerSettingsMainOption(
            optionName = R.string.player_settings_video_quality,
            message = videoTrack?.label.orEmpty(),
        ) {
            onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.VIDEO)
        }

        // Playback speed is offered only for VOD, so live streams never get this row.
        if (isVod) {
            PlayerSettingsMainOption(
                optionName = R.string.player_settings_playback_speed,
                message = stringResource(settingsState.selectedPlaybackSpeed.selectedResId),
            ) {
                onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.PLAYBACK_SPEED)
            }
        }

        // The audio choice appears only with two or more tracks. A null list counts as zero, so a
        // single track hides the row.
        if ((settingsState.audioTracks?.size ?: 0) > 1) {
            PlayerSettingsMainOption(
                optionName = R.string.player_settings_audio_track,
                message = settingsState.selectedAudioTrack?.label.orEmpty(),
            ) {
                onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.AUDIO)
            }
        }

        // Subtitles need at least one track, and a null list hides the row. With no selected track
        // the row reads as disabled rather than blank.
        if ((settingsState.subtitlesTracks?.size ?: 0) > 0) {
            PlayerSettingsMainOption(
                optionName = R.string.player_settings_subtitles,
                message = settingsState.selectedSubtitleTrack?.label
                    ?: stringResource(R.string.general_disabled),
            ) {
                onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.SUBTITLES)
            }
        }

        // remember has no key, so the switch starts from enableAutoPlay as it was on first
        // composition. A later change to settingsState does not reset it while this menu stays
        // composed. The local state lets the switch flip at once, without waiting for
        // settingsState to change.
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
        Text(
            text = "Toto nastavení se použije na aktuálně spuštěné video. Výchozí hodnoty  pro všechny videa upravíte  v Nastavení aplikace",
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body14regular,
        )
        Spacer(modifier = Modifier.height(9.dp))

        Spacer(modifier = Modifier.height(8.dp))
    }
}
