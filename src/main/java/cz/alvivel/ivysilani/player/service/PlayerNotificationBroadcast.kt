/*
 * Receives notification broadcasts and routes each intent action to a handler method. Actions that
 * are not matched are ignored. The companion object supplies the action string and the filter used
 * to register the receiver.
 */
package cz.alvivel.ivysilani.player.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.media3.ui.PlayerNotificationManager

class PlayerNotificationBroadcast : BroadcastReceiver(){

    companion object {
        val NOTIFY_OPEN = "cz.valnovia.NotificationHelper.NOTIFY_OPEN"
        /**
         * The getter builds a new filter on each access. The filter matches the play, pause, stop
         * and next actions of PlayerNotificationManager.
         */
        val intentFilter: IntentFilter
            get() {
                val intentFilter = IntentFilter()
                intentFilter.addAction(PlayerNotificationManager.ACTION_PLAY)
                intentFilter.addAction(PlayerNotificationManager.ACTION_PAUSE)
                intentFilter.addAction(PlayerNotificationManager.ACTION_STOP)
                intentFilter.addAction(PlayerNotificationManager.ACTION_NEXT)
                return intentFilter
            }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // The open action first calls the open handler and then the play handler, in that
            // order.
            NOTIFY_OPEN -> {
                onNotifyOpen()
                onNotifyPlay()
            }
            PlayerNotificationManager.ACTION_PLAY -> onNotifyPlay()
            PlayerNotificationManager.ACTION_PAUSE -> onNotifyPause()
            // The stop and next actions share one branch, and both call the close handler.
            PlayerNotificationManager.ACTION_STOP,
            PlayerNotificationManager.ACTION_NEXT -> onNotifyClose()
            else -> {}
        }
    }

    fun onNotifyOpen() {}

    fun onNotifyPlay() {}

    fun onNotifyClose() {}

    fun onNotifyPause() {}
}
