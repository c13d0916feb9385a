/*
 * Keeps one Compose boolean in step with the player on every event batch, counting a pending
 * playWhenReady as playing.
 */
package cz.alvivel.ivysilani.player.presentation

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

internal class PlayerIsPlayingListener(private val isPlaying: MutableState<Boolean>) : Player.Listener {

    override fun onEvents(player: Player, events: Player.Events) {
        isPlaying.value = player.isPlaying || player.playWhenReady
    }
}
