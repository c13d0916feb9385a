/*
 * Watches an ExoPlayer for playlist transitions and playback end, and forwards them to the view
 * model and navigation. The listener is registered on construction, and release() must be called
 * to unregister it.
 */
package cz.alvivel.ivysilani.player.events

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import cz.alvivel.ivysilani.player.presentation.PlayerViewModel
import cz.alvivel.ivysilani.player.presentation.VideoPlayerNavigation

class PlayerEventManager(
    private val player: ExoPlayer,
    private val viewModel: PlayerViewModel,
    private val navigation: VideoPlayerNavigation,
    private val isVideo: Boolean = true,
) {
    /**
     * Declared before the init block, so the listener already exists when attachListener() runs.
     */
    private val listener: Player.Listener = initListener()

    init {
        attachListener()
    }

    private fun attachListener() {
        player.addListener(listener)
    }

    private fun initListener() = object : Player.Listener {

        override fun onEvents(player: Player, events: Player.Events) {
            if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
                // An index of -1 means there is no earlier item. Otherwise the position of the
                // item before the current one is stored as 0, 0.
                player.previousMediaItemIndex.takeIf { it != -1 }?.let { index ->
                    viewModel.saveLatestPosition(index, 0, 0)
                }
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            // Only the ended state is acted on, and it leaves the player through navigation.
            if (state == Player.STATE_ENDED) {
                navigation.onPlayerEnd()
            }
        }

    }

    fun release() {
        player.removeListener(listener)
    }

}
