/*
 * Compose dispose hook that unregisters the given broadcast receiver from its context when the
 * effect leaves composition.
 */
package cz.alvivel.ivysilani.player.presentation

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class UnregisterReceiverResult(private val context: Context, private val receiver: BroadcastReceiver):
    DisposableEffectResult{
    override fun dispose() {
        context.unregisterReceiver(receiver)
    }
}
