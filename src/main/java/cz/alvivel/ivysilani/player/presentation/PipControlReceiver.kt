/*
 * Turns picture-in-picture control broadcasts into playback calls: an ACTION_PIP_CONTROL intent
 * with control_type 1 plays and 2 pauses, while any other value or a null player does nothing.
 */
package cz.alvivel.ivysilani.player.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.media3.common.Player

internal class PipControlReceiver(private val player: Player?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action != "ACTION_PIP_CONTROL") return

        when (intent.getIntExtra("control_type", 0)) {
            1 -> player?.play()  // Tlačítko Play
            2 -> player?.pause() // Tlačítko Pause
        }
    }
}
