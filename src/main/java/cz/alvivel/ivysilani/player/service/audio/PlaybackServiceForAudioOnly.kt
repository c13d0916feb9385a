/*
 * Runs audio-only playback as a media session service around the shared player. onCreate takes the
 * player from the singleton and wraps it in a session that is handed to every controller.
 * onDestroy releases the session, the player and the singleton. Removing the app's task stops the
 * service. close sends a stop intent to the service.
 */
package cz.alvivel.ivysilani.player.service.audio

import android.content.Context
import android.content.Intent
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import timber.log.Timber

@UnstableApi
class PlaybackServiceForAudioOnly : MediaSessionService() {

    /**
     * Assigned in onCreate, so reading it before then throws.
     */
    lateinit var currentPlayer: ExoPlayer
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()

        currentPlayer = ExoPlayerSingletonForAudioOnly.getPlayer(applicationContext)

        mediaSession = MediaSession.Builder(this, currentPlayer)
            .build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = mediaSession

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag("AUDIO_ONLY").d("Audio only service destroyed")
        mediaSession?.release()
        mediaSession = null

        currentPlayer.stop()
        currentPlayer.release()
        // Clearing the singleton makes the next service instance get a newly built player instead
        // of this released one.
        ExoPlayerSingletonForAudioOnly.clear()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent?.action == STOP_ACTION) {
            currentPlayer.stop()
            // Playback stops and the service leaves the foreground, but DETACH keeps the
            // notification on screen.
            stopForeground(STOP_FOREGROUND_DETACH)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        val STOP_ACTION = "STOP_AUDIO"

        fun close(context: Context) {
            val intent = Intent(
                context,
                PlaybackServiceForAudioOnly::class.java
            )
            intent.action = STOP_ACTION
            context.startService(intent)
        }
    }
}
