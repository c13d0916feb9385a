/*
 * Draws a circular dot whose opacity fades from fully opaque to transparent and back, repeating
 * for as long as it stays composed. An infinite transition drives a single float, and the Box
 * applies that float through alpha before it paints the circle background.
 */
package cz.alvivel.ivysilani.player.presentation.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun AnimatedDot(
    color: Color = Color.White,
    size: Dp,
    durationMillis: Int = 1000
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")

    // In Reverse mode each half-cycle takes durationMillis, so at the 1000 ms default the dot
    // fades out over 1 s and back in over 1 s.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing,
                delayMillis = 0
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    Box(
        modifier = Modifier
            .size(size)
            .alpha(alpha)
            .background(color = color, shape = CircleShape)
    )
}
