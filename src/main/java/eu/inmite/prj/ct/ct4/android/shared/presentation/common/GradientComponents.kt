/*
 * Provides scrims: composables that draw an empty Box filled with one of the brushes below, plus
 * brushes that callers apply directly. The boxes hold no content, so their size comes from fixed
 * heights, full width or the caller's modifier; only the top scrim fades, through a
 * caller-supplied alpha State.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.statusBarHeight
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toDp
import eu.inmite.prj.ct.ct4.android.ui.theme.breakingGradientStart
import eu.inmite.prj.ct.ct4.android.ui.theme.sportGrey60
import eu.inmite.prj.ct.ct4.android.ui.theme.sportGrey80
import eu.inmite.prj.ct.ct4.android.ui.theme.sportGreyNew90
import eu.inmite.prj.ct.ct4.android.ui.theme.sportGreen50

/**
 * With no gradientAlpha given, the State animates toward 1f and the scrim stays opaque; pass
 * another State to fade it.
 */
@Composable
fun TopSafetyGradient(
    modifier: Modifier = Modifier,
    gradientAlpha: State<Float> = animateFloatAsState(targetValue = 1f, label = "")
) {
    // Context feeds statusBarHeight(); that value, converted with toDp(), is added to 106.dp, so a
    // 24dp status bar gives a 130dp scrim.
    val context = LocalContext.current

    // Alpha comes before background in the chain, so the fade applies to the painted brush.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .alpha(gradientAlpha.value)
            .height(106.dp + context.statusBarHeight().toDp())
            .background(SafetyGradientTop)
    )
}

/**
 * Fixed at 208dp tall, fading from transparent at the top to opaque sportGrey80; the modifier has
 * no default.
 */
@Composable
fun BottomSafetyGradient(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(208.dp)
            .background(SafetyGradientBottom)
    )
}

/**
 * Sets no size itself, so the caller's modifier must size the Box or nothing shows.
 */
@Composable
fun LeftSafetyGradient(modifier: Modifier) {
    Box(
        modifier = modifier
            .background(SafetyGradientLeft)
    )
}

/**
 * Sized only by the caller; darkens from 12% black at the left to 60% at the right.
 */
@Composable
fun GalleryThumbnailGradient(modifier: Modifier) {
    Box(
        modifier = modifier
            .background(GalleryThumbnailGradientTransparent)
    )
}

/**
 * Public brush that callers apply directly; LeftSafetyGradient paints SafetyGradientLeft instead.
 * Stop positions must rise from 0f to 1f.
 */
val SafetyLeftGradientBrush = Brush.horizontalGradient(
    0f to Color(0xBF181818),
    0.37f to Color(0x99171717),
    0.65f to Color(0x69151515),
    0.82f to Color(0x3B141414),
    0.95f to Color(0x0D131313),
    1f to Color(0x00121212)
)

private val SafetyTopGradientBrush = Brush.verticalGradient(
    0.0f to Color(0xBF000000),
    0.22f to Color(0x99000000),
    0.5f to Color(0x59000000),
    0.73f to Color(0x26000000),
    0.88f to Color(0x0D000000),
    1.0f to Color(0x00000000)
)

private val SafetyBottomGradientBrush = Brush.verticalGradient(
    0.0f to Color(0x00000000),
    0.11f to Color(0x0D000000),
    0.24f to Color(0x29000000),
    0.43f to Color(0x59000000),
    0.65f to Color(0x99000000),
    1.0f to Color(0xFF000000)
)

/**
 * Fades sportGrey80 from 80% alpha at the top to transparent, as used by TopSafetyGradient.
 */
val SafetyGradientTop = Brush.verticalGradient(
    colors = listOf(sportGrey80.copy(alpha = 0.8f), sportGrey80.copy(alpha = 0.0f))
)

val SafetyGradientBottom = Brush.verticalGradient(
    colors = listOf(sportGrey80.copy(alpha = 0.0f), sportGrey80.copy(alpha = 1.0f))
)

val superOpenerSafetyGradientBottom = Brush.verticalGradient(
    colors = listOf(Black.copy(alpha = 0.0f), sportGreyNew90.copy(alpha = 1.0f))
)

/**
 * Opaque sportGrey80 on the left fading to transparent on the right.
 */
val SafetyGradientLeft =
    Brush.horizontalGradient(
        colors = listOf(sportGrey80.copy(alpha = 1.0f), sportGrey80.copy(alpha = 0.0f))
    )

/**
 * Grey background gradient.
 */
val greyBackgroundGradientTransparent =
    Brush.horizontalGradient(colors = listOf(sportGrey60.copy(alpha = 0.8f), sportGrey60.copy(alpha = 0.8f)))

/**
 * Background gradient.
 */
val blueBackgroundGradient = Brush.horizontalGradient(colors = listOf(sportGrey60, sportGrey60))

/**
 * Quote transparent gradient
 */
val quoteGradientTransparent =
    Brush.verticalGradient(listOf(sportGreen50.copy(alpha = .75f), sportGrey60.copy(alpha = .75f)))

/**
 * Gallery thumbnail transparent gradient
 */
val GalleryThumbnailGradientTransparent =
    Brush.horizontalGradient(listOf(Black.copy(alpha = 0.12f), Black.copy(alpha = .6f)))

/**
 * Background gradient for BREAKING TOPIC
 */
val breakingHorizontalGradient =
    Brush.horizontalGradient(listOf(breakingGradientStart.copy(alpha = 0.8f), breakingGradientStart.copy(alpha = 0.8f)))

/**
 * Brand specific background gradient.
 */
val brandHorizontalGradient = Brush.horizontalGradient(colors = listOf(Black.copy(alpha = 0.9f), Black.copy(alpha = 0.6f)))
