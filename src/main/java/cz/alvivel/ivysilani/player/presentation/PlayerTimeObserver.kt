/*
 * Reacts to each player tick according to the media type. For timeshift, it writes the negated
 * duration into the timeshift position label. For VOD, it periodically saves the watch position
 * and uploads hit-collector data through the view model. Other media types are ignored.
 */
package cz.alvivel.ivysilani.player.presentation

import android.widget.TextView
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist
import cz.alvivel.ivysilani.player.events.TimeObserverDelegate
import java.util.Formatter
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class PlayerTimeObserver(
    private val mediaType: MediaType,
    private val playerView: Ref.ObjectRef<PlayerView?>,
    private val viewModel: PlayerViewModel,
    private val player: ExoPlayer,
    private val playlist: PlayerPlaylist
) : TimeObserverDelegate {

    override fun onPlayerTick(position: Long, duration: Long) {
        when (mediaType) {
            MediaType.TIMESHIFT -> {
                // The view is read through the shared reference on every tick, so a null element
                // or a missing label just skips the update.
                val timeStamp = playerView?.element?.findViewById<TextView>(R.id.exo_timeshift_position)
                timeStamp?.let {
                    val formatBuilder = StringBuilder()
                    val formatter = Formatter(formatBuilder, Locale.getDefault())
                    val minus = -duration
                    it.text = Util.getStringForTime(formatBuilder, formatter, minus)
                }
            }

            MediaType.VOD -> {
                val seconds = position / 1000
                // Example: position 20,500 ms gives 20 s, which saves; 9,999 ms gives 9 and 0–999
                // ms gives 0, and both are skipped. Every tick that falls within a qualifying
                // second triggers the save.
                if (seconds.toInt() % 10 == 0 && seconds > 0) {
                    viewModel.saveLatestPosition(player.currentMediaItemIndex, position, duration)

                    playlist.hitCollector?.let { viewModel.uploadHitCollectorIfNeeded(it) }
                }
            }

            else -> {}
        }
    }
}
