/*
 * Feeds the player notification its content from the current player. The title and the text both
 * show the metadata's display title, or "Unknown" when it is absent. Tapping the notification
 * fires the intent passed in, and no large icon is ever supplied.
 */
package cz.alvivel.ivysilani.player.service.audio

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager

class NotificationAdapter(
    private val context: Context,
    private val pendingIntent: PendingIntent?
) : PlayerNotificationManager.MediaDescriptionAdapter {

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return player.mediaMetadata.displayTitle ?: "Unknown"
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? = pendingIntent
    override fun getCurrentContentText(player: Player): CharSequence {
        return player.mediaMetadata.displayTitle ?: "Unknown"
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? = null
}
