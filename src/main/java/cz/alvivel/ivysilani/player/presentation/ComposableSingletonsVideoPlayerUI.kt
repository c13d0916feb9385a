/*
 * Holds a composable lambda that fills its parent with black at 80% opacity, for use inside an
 * animated visibility scope.
 */
package cz.alvivel.ivysilani.player.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * As a val on an object, every read of dimmedBackground returns the same lambda instance.
 */
internal object ComposableSingletonsVideoPlayerUI {
    // Dimmed full-screen backdrop shown inside an animated visibility scope
    val dimmedBackground: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.8f))
        )
    }
}
