package cz.alvivel.ivysilani.player.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/**
 * Implementace DisposableEffectResult – stará se o korektní uvolnění zdrojů (odstranění listeneru a uvolnění playeru).
 * */
internal class ReleasePlayerResult(private val player: ExoPlayer, private val listener: VideoPlayerListener) : DisposableEffectResult {
    override fun dispose() {
        // The listener is removed before release. The player must not be used after release.
        player.removeListener(listener)
        player.release()
    }
}
