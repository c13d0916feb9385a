/*
 * Builds one ExoPlayer on first use and shares it, set to prefer Czech audio and subtitle tracks
 * and to seek in 15-second steps. The same instance is returned until clear releases it and drops
 * the reference, after which the next getPlayer call builds a fresh one.
 */
package cz.alvivel.ivysilani.player.service.audio

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

object ExoPlayerSingletonForAudioOnly {

    private var exoPlayer: ExoPlayer? = null

    /**
     * The context is only used when the player is first built; later calls ignore it.
     */
    fun getPlayer(context: Context): ExoPlayer {
        if (exoPlayer == null) {
            val trackSelector = DefaultTrackSelector(context).apply {
                setParameters(
                    parameters.buildUpon()
                        .setPreferredTextLanguage("cs")
                        .setPreferredAudioLanguage("cs")
                        .build()
                )
            }

            exoPlayer = ExoPlayer.Builder(context)
                .setSeekBackIncrementMs(15_000L)
                .setSeekForwardIncrementMs(15_000L)
                .setTrackSelector(trackSelector)
                .build()
        }
        return exoPlayer!!
    }

    fun clear() {
        exoPlayer?.release()
        exoPlayer = null
    }
}
