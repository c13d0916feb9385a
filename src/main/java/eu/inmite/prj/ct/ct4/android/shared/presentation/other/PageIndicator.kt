package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import kotlin.math.abs

/**
 * Page indicator that jumps on swipe.
 *
 * The active dot is a single element jumping from position to position
 * based on the current pager offset.
 * The scale effect creates a "jump" illusion - dot shrinks and grows back as it moves.
 */
@Composable
fun PageIndicator(
    count: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    spacing: Dp = 6.dp,
    dotSize: Dp = 8.dp,
    activeColor: Color = CtTheme.colors.accent,
    inactiveColor: Color = CtTheme.colors.onBgLight,
) {
    // CenterStart puts the active dot over the first inactive dot, so translationX counts from
    // there.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            repeat(count) {
                Box(
                    modifier = Modifier
                        .size(dotSize)
                        .background(inactiveColor, CircleShape),
                )
            }
        }
        val jumpScale = 0.8f
        // Declared after the Row so it draws on top of the inactive dots.
        Box(
            modifier = Modifier
                .jumpingDotTransition(pagerState, jumpScale, spacing)
                .size(dotSize)
                .background(activeColor, CircleShape),
        )
    }
}

private fun Modifier.jumpingDotTransition(
    pagerState: PagerState,
    jumpScale: Float,
    spacing: Dp,
) = this.graphicsLayer {
    // Pager state is read inside the graphicsLayer block, so scrolling redraws only this layer
    // without recomposing.
    val pageOffset = pagerState.currentPageOffsetFraction
    val scrollPosition = pagerState.currentPage + pageOffset

    // Move the dot horizontally based on scroll position
    translationX = scrollPosition * (size.width + spacing.roundToPx())

    // Scale creates a jumping effect - reaches jumpScale at 0.5 offset, back to full size at whole pages
    val scaleDelta = jumpScale - 1f
    // Both branches give jumpScale at an offset of 0.5, so the size never jumps there. For
    // example, an offset of 0.25 gives 1 + 0.25 * 2 * (-0.2) = 0.9.
    val targetScale = if (abs(pageOffset) < 0.5f) {
        1f + abs(pageOffset) * 2 * scaleDelta
    } else {
        jumpScale + (1 - abs(pageOffset) * 2) * scaleDelta
    }
    scaleX = targetScale
    scaleY = targetScale
}
