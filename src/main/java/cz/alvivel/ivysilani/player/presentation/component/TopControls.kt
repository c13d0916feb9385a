/*
 * Draws the player's top bar as one full-width row of round secondary buttons with a cast button
 * at the end. Clicks go to the VideoPlayerNavigation passed in. The rotate and picture-in-picture
 * buttons also call onPlayerRequest. The isPip flag only decides whether the picture-in-picture
 * button is shown.
 */
package cz.alvivel.ivysilani.player.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.cast.CastButton
import cz.alvivel.ivysilani.player.presentation.VideoPlayerNavigation

@Composable
internal fun TopControls(
    navigation: VideoPlayerNavigation,
    onPlayerRequest: () -> Unit,
    modifier: Modifier = Modifier,
    isPip: Boolean = false,
) {
    // SpaceBetween puts the first and last child at the edges and equal gaps between the rest, so
    // dropping the picture-in-picture button in PiP mode spreads the remaining four evenly.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Only this button has a test tag, so UI tests can find it by "close_button".
        PlayerSecondaryButton(
            iconRes = R.drawable.ic_close,
            contentDescription = stringResource(id = R.string.a11y_control_close_player),
            onClick = navigation::onPlayerClose,
            modifier = Modifier.testTag("close_button")
        )

        // onPlayerRequest runs before navigation.onRotateRequest, so the caller's handler sees the
        // click first.
        PlayerSecondaryButton(
            iconRes = R.drawable.ic_rotate_screen,
            contentDescription = stringResource(id = R.string.a11y_control_turn_screen),
            onClick = {
                onPlayerRequest()
                navigation.onRotateRequest()
            }
        )

        // Unlike rotate and PiP, this goes straight to navigation without calling onPlayerRequest.
        PlayerSecondaryButton(
            iconRes = R.drawable.ic_headphones,
            contentDescription = stringResource(id = R.string.a11y_control_turn_audio_version),
            onClick = navigation::onAudioOnlyRequest,
        )

        // The picture-in-picture button is hidden while already in PiP mode
        if (!isPip) {
            // contentDescription is null here, so accessibility services get no label for this
            // button.
            PlayerSecondaryButton(
                iconRes = R.drawable.ic_new_window,
                contentDescription = null,
                onClick = {
                    onPlayerRequest()
                    navigation.onPipRequest()
                },
            )
        }

        CastButton(
            color = Color.White
        )
    }
}
