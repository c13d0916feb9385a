/*
 * Connects an ExoPlayer to a media notification and puts the hosting MediaSessionService in the
 * foreground. Creating the low-importance channel in the constructor ensures it exists before
 * anything is posted on it. startNotificationService first builds the PlayerNotificationManager
 * bound to the session, then starts the foreground service with a bare placeholder notification.
 * Both notifications use the same notification id and channel, so the player notification occupies
 * the same slot as the foreground one.
 */
package cz.alvivel.ivysilani.player.service.audio

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.PlayerNotificationManager
import cz.alvivel.ivysilani.player.R

class NotificationManager(
    private val context: Context,
    private val exoPlayer: ExoPlayer
) {

    /**
     * Used here only to register the channel.
     */
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(
        context
    )

    /**
     * Null until the first startNotificationService call, and replaced on every later call.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null

    init {
        createNotificationChannel()
    }

    /**
     * The built manager is stored and any previous one is detached from the player. Only play and
     * pause are enabled, although fast-forward and rewind icons are set.
     */
    private fun buildNotification(mediaSession: MediaSession) {
        // Detaches the previous manager so it stops following the player before a new manager
        // takes over the same notification id.
        playerNotificationManager?.setPlayer(null)
        playerNotificationManager = PlayerNotificationManager.Builder(
            context,
            NOTIFICATION_ID,
            NOTIFICATION_CHANNEL_ID
        )
            .setMediaDescriptionAdapter(NotificationAdapter(context, mediaSession.sessionActivity))
            .setChannelImportance(NotificationManagerCompat.IMPORTANCE_LOW)
            .setSmallIconResourceId(R.drawable.ic_ivys_icon)
            .setFastForwardActionIconResourceId(R.drawable.ic_15s_forward)
            .setRewindActionIconResourceId(R.drawable.ic_15s_back)
            .setPauseActionIconResourceId(R.drawable.ic_pause)
            .setPlayActionIconResourceId(R.drawable.ic_play)
            .build()
            .apply {
                // The platform session token lets the system present this as a media notification
                // tied to the session.
                setMediaSessionToken(mediaSession.platformToken)
                setUseFastForwardAction(false)
                setUseRewindAction(false)
                setUsePlayPauseActions(true)
                setUseStopAction(false)
                setUsePreviousAction(false)
                setUseNextAction(false)
                setPriority(NotificationCompat.PRIORITY_LOW)
                // The player is attached last, so the manager begins posting only after every
                // option above is set.
                setPlayer(exoPlayer)
            }
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL_NAME,
            NotificationManagerCompat.IMPORTANCE_LOW
        )
        // Registering a channel id that already exists keeps that channel's existing importance,
        // so repeated construction is harmless.
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * The notification carries only a category and a small icon, which lets the service enter the
     * foreground at once before the player notification has any content.
     */
    private fun startForegroundNotificationService(mediaSessionService: MediaSessionService) {
        val notification = Notification
            .Builder(context, NOTIFICATION_CHANNEL_ID)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setSmallIcon(R.drawable.ic_ivys_icon)
            .build()
        mediaSessionService.startForeground(NOTIFICATION_ID, notification)
    }

    fun startNotificationService(
        mediaSessionService: MediaSessionService,
        mediaSession: MediaSession
    ) {
        // The manager is built before the service goes foreground, and both use the same
        // notification id.
        buildNotification(mediaSession)
        startForegroundNotificationService(mediaSessionService)
    }
}
