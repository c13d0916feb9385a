package eu.inmite.prj.ct.ct4.android.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Helper to observe screen visibility and execute a callback after a delay
class ScreenTimeObserver(
    private val timeInMillis: Long = 30000L, // Default 30 seconds
    private val onTimeReached: () -> Unit
) : LifecycleEventObserver {
    /**
     * Uses the main looper, so onTimeReached always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeRunnable = Runnable { onTimeReached() }

    /**
     * Each resume restarts the full delay, and a pause discards elapsed time. With the 30000 ms
     * default, 20 s visible, a pause, then 15 s visible never fires.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Start countdown when screen becomes visible
                handler.postDelayed(timeRunnable, timeInMillis)
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Cancel countdown if screen is no longer visible
                handler.removeCallbacks(timeRunnable)
            }
            else -> {
                // Do nothing for other lifecycle events
            }
        }
    }
}
