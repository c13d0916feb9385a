/*
 * Runs a callback repeatedly on a java.util.Timer background thread. Resuming starts the ticks,
 * and pausing or destroying stops them.
 */
package cz.alvivel.ivysilani.player.events

import java.util.Timer
import java.util.TimerTask

class LifecycleAwareTimer(
    private val interval: Long,
    private val callback: TimerCallback,
) {
    private var timer: Timer? = null

    private fun discardTimer() {
        timer?.cancel()
    }

    /**
     * A cancelled Timer cannot be scheduled again, so each start builds a new one. The first tick
     * runs at once and later ticks run every interval milliseconds.
     */
    private fun startTimer() {
        timer?.cancel()
        timer = null
        timer = Timer().apply {
            this.schedule(object: TimerTask() {
                override fun run() {
                    callback.onTick()
                }
            }
            ,0, interval)
        }
    }

    fun onDestroyed() {
        discardTimer()
    }

    fun onPaused() {
        timer?.cancel()
    }

    fun onResumed() {
        startTimer()
    }
}
