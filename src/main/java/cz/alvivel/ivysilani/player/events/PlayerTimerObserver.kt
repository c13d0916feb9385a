/*
 * Polls an ExoPlayer once a second on the main thread and hands the position and content duration
 * to a delegate. Polling starts in the constructor. It ends when the player has been
 * garbage-collected or when release() clears the pending update.
 */
package cz.alvivel.ivysilani.player.events

import android.os.Handler
import android.os.Looper

import androidx.media3.exoplayer.ExoPlayer

import java.lang.ref.WeakReference

import timber.log.Timber

class PlayerTimerObserver(
    private val playerReference: WeakReference<ExoPlayer>,
    private var delegateReference: TimeObserverDelegate?,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val updateProgressAction = Runnable(::updateProgress)

    init {
        updateProgress()
    }

    private fun updateProgress() {
        // The player is held weakly, so once it has been collected no further update is posted.
        val player = playerReference.get()
        val delegate = delegateReference
        if (player == null) {
            Timber.d("PlayerTimerObserver: Player reference lost, stopping updates.")
            return
        }
        val currentPosition = player.currentPosition
        val duration = player.contentDuration

        if (delegate == null) {
            Timber.d("PlayerTimerObserver: Delegate reference lost, stopping updates.")
        } else {
            delegate.onPlayerTick(currentPosition, duration)
        }

        // Removing any queued runnable first keeps at most one update pending.
        handler.removeCallbacks(updateProgressAction)
        handler.postDelayed(updateProgressAction, 1000)
    }

    fun release() {
        delegateReference = null
        handler.removeCallbacks(updateProgressAction)
    }
}
