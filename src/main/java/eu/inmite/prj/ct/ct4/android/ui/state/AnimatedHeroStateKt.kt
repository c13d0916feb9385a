/*
 * Turns the scroll position of a lazy list into animated values for a hero header that has a
 * sticky menu item. Scroll index and offset, and the offset of the first visible item whose
 * content type is "sticky", feed derivedStateOf blocks. Those blocks then drive boolean flags, a
 * menu offset and animation targets. Size inputs go through rememberUpdatedState, so the key-less
 * remembered derivations still read the current sizes.
 */
package eu.inmite.prj.ct.ct4.android.ui.state

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toPx
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun rememberAnimatedHeroState(
    listState: LazyListState,
    heroHeight: Dp,
    topBarHeight: Dp = 64.dp,
): AnimatedHeroState {
    val density = LocalDensity.current
    val topBarPx = with(density) { topBarHeight.toPx() }.toInt()
    val statusBarHeightPx = WindowInsets.statusBars.getTop(density)

    val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    val firstVisibleItemOffset =
        remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

    val firstVisibleItemOffsetDp =
        remember { derivedStateOf { with(density) { firstVisibleItemOffset.value.toDp() } } }

    // Pixels the hero scrolls before it passes under the status bar and top bar. For example,
    // 300dp at density 2 is 600px; minus a 48px status bar and a 128px top bar this leaves 424px.
    val heroSizePx = with(density) { heroHeight.toPx() } - statusBarHeightPx - topBarPx
    val heroSizePxState = rememberUpdatedState(heroSizePx)
    val scrolledOverHero = remember {
        derivedStateOf {
            firstVisibleIndex.value > 0 || firstVisibleItemOffset.value >= heroSizePxState.value
        }
    }
    val heroHeightState = rememberUpdatedState(heroHeight)
    val scrollingStarted = remember {
        derivedStateOf {
            if (firstVisibleIndex.value == 0) {
                // Progress is compared in dp against the full hero height. For example, 40dp
                // scrolled of a 300dp hero gives about 0.13, which counts as started.
                val progress = firstVisibleItemOffsetDp.value.value / heroHeightState.value.value
                progress > 0.1f
            } else {
                true
            }
        }
    }
    val menuTopOffset = rememberUpdatedState(topBarPx + statusBarHeightPx)
    val menuOffset = remember {
        derivedStateOf {
            // Stays 0 while the sticky item is below the bars or not visible. Past that line it is
            // the overshoot: a top of 176px and an item offset of 150px give 26.
            listState.layoutInfo.visibleItemsInfo.firstOrNull { it.contentType == "sticky" }?.offset?.let {
                val topOffset = menuTopOffset.value
                if (it > topOffset) {
                    0
                } else {
                    // The sticky element has reached the top. Just put it there.
                    topOffset - it
                }
            } ?: 0
        }
    }

    // Becomes true only once the sticky item has moved past the bar line. It is false when the
    // item sits exactly on the line.
    val scrolledToEnd = remember { derivedStateOf { menuOffset.value != 0 } }

    val scrollColor =
        animateColorAsState(if (menuOffset.value == 0) Color.Transparent else CtTheme.colors.surface)

    val maxSize = heroHeight.toPx() - statusBarHeightPx - topBarHeight.toPx()

    // Distance of the sticky menu from the top, in percent of the scrollable hero size.
    val animateSafetyPercentage = {
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.contentType == "sticky" }?.let { menuItem ->
            val topOffset = topBarPx + statusBarHeightPx
            val menuOnScreenPixelOffset = menuItem.offset
            // Gives a percentage of the scrollable size: 42px above the line with maxSize 424
            // gives about 9.9. The result is 100 when no sticky item is visible.
            if (heroHeight == 0.dp) {
                0f
            } else {
                ((menuOnScreenPixelOffset - topOffset) / maxSize) * 100
            }
        } ?: 100f
    }
    val startFadeOutSafetyPercentage = 10f

    // The keys recreate the derivation when sizes change, because the lambda captures sizes
    // directly.
    val safetyAlphaTarget = remember(heroSizePx, statusBarHeightPx, topBarPx) {
        derivedStateOf {
            val safetyPercentage = animateSafetyPercentage()
            when {
                // Above 10% the alpha is 0. Between 0% and 10% it rises linearly, for example 5%
                // gives 0.5. Below 0% it stays at 1.
                safetyPercentage > startFadeOutSafetyPercentage -> {
                    0f
                }
                safetyPercentage in 0f..startFadeOutSafetyPercentage -> {
                    (100 - safetyPercentage * 10) / 100
                }
                else -> {
                    1f
                }
            }
        }
    }
    val safetyAlpha = animateFloatAsState(safetyAlphaTarget.value)

    val menuAlpha = animateFloatAsState(
        if (menuOffset.value == 0) 0f else 1f,
        label = ""
    )


    // Remembered without keys, so callers keep the same holder while the contained states update.
    return remember {
        AnimatedHeroState(
            scrollingStarted,
            scrolledToEnd,
            scrolledOverHero,
            menuOffset,
            scrollColor,
            safetyAlpha,
            menuAlpha,
        )
    }
}
