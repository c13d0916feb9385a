package cz.alvivel.ivysilani.player.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.presentation.component.PlayerPrimaryButton
import cz.alvivel.ivysilani.player.presentation.component.PlayerSecondaryButton
import cz.alvivel.ivysilani.player.ui.SourceSansPro

@Composable
private fun PlaybackControls(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    hideSeek: Boolean,
    type: MediaType,
    actions: VideoPlayerUiActions,
    position: Long
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // région Seek back
        val seekMillis = MediaType.getSeekMsValue(type) / 1000
        // Seek buttons are left out when hideSeek is set or for PEGI and LIVE media. The forward
        // button uses the same test, so both appear or vanish together.
        if (!hideSeek && type != MediaType.PEGI && type != MediaType.LIVE) {
            PlayerSecondaryButton(
                icon = when (seekMillis) {
                    10L -> R.drawable.ic_10s_back
                    else ->R.drawable.ic_60s_back
                },
                contentDescription = stringResource(R.string.a11y_control_play_back, seekMillis),
                onClick = {
                    actions.onUiClick()
                    actions.onSeekBackButtonClick()
                }
            )
        }
        // Both spacers stay even when the seek buttons are hidden, so the play button keeps its
        // 56dp offset from the start.
        Spacer(Modifier.width(56.dp))
        // Each click handler calls onUiClick before the specific action, so the UI interaction is
        // reported first.
        PlayerPrimaryButton(
            icon = if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play,
            contentDescription = if (isPlaying) stringResource(R.string.a11y_control_player_stop) else stringResource(R.string.a11y_control_player_play),
            onClick = {
                actions.onUiClick()
                if (isPlaying) actions.onPauseClick() else actions.onPlayClick()
            },
            modifier = Modifier.size(56.dp)
        )
        Spacer(Modifier.width(56.dp))
        if (!hideSeek && type != MediaType.PEGI && type != MediaType.LIVE) {
            PlayerSecondaryButton(
                icon = when (seekMillis) {
                    10L -> R.drawable.ic_10s_forward
                    else ->R.drawable.ic_60s_forward
                },
                contentDescription = stringResource(R.string.a11y_control_play_forward, seekMillis),
                onClick = {
                    actions.onUiClick()
                    actions.onSeekForwardButtonClick()
                },
                enabled = position != 11080000L - 100000L,
            )
        }
    }
}

@Composable
private fun PlayerButtonIndexes(
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String,
) {
    TextButton(
        modifier = modifier,
        onClick = onClick,
    ) {
        Row(
            modifier = modifier.semantics {
                // Role Button lets accessibility services announce the icon and label row as a
                // button.
                role = Role.Button
            },
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon carries the contentDescription, and the label text is also read aloud.
            Image(painter = painterResource(id = R.drawable.ic_indexes), contentDescription = contentDescription)
            Spacer(Modifier.width(11.dp))
            Text(
                text = label,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SourceSansPro,
                lineHeight = 22.sp,
            )
        }
    }
}
