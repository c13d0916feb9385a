/*
 * Renders a one-line uppercase label on a rounded background whose colors depend on the prefix
 * type, with a pulsing dot in front of LIVE labels. ColoredPrefixComponent gets a color bundle
 * from coloredPrefixColors and turns its background into a solid-color or brush background. It
 * then lays out the optional AnimatedDot, a spacer and the text in a row. Radius, padding, dot
 * size, spacer size and text style all come from the ColoredPrefixSize passed in.
 * coloredPrefixColors reads CtTheme.colors, so it can only be called during composition.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ColoredPrefix
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.breakingGradientStart

@Composable
fun ColoredPrefixComponent(
    modifier: Modifier = Modifier,
    prefixData: ColoredPrefix,
    size: ColoredPrefixSize
) {
    val colors = coloredPrefixColors(prefixData.type)
    // The when over ColorOrBrush picks the matching background overload. Both branches use
    // RoundedCornerShape(size.radius), so the corners match whichever variant is chosen.
    val backgroundModifier = when (val bg = colors.background) {
        is ColoredPrefixColors.ColorOrBrush.SolidColor ->
            Modifier.background(color = bg.color, shape = RoundedCornerShape(size.radius))
        is ColoredPrefixColors.ColorOrBrush.Gradient ->
            Modifier.background(brush = bg.brush, shape = RoundedCornerShape(size.radius))
    }

    // The background is applied before the padding, so the padding stays inside the colored shape.
    // Start and end padding are set apart from vertical padding, so the label can be asymmetric
    // horizontally.
    Row(
        modifier = modifier
            .then(backgroundModifier)
            .padding(start = size.paddingStart, end = size.paddingEnd)
            .padding(vertical = size.verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only LIVE draws the dot. The other types set a transparent dotColor that this row never
        // uses.
        if (prefixData.type == ColoredPrefix.PrefixType.LIVE) {
            AnimatedDot(colors.dotColor, size.dotSize)
        }

        // The spacer is added for every type, so labels without a dot still start with spacerSize
        // of empty space.
        Spacer(modifier = Modifier.size(size.spacerSize))

        // Text longer than the available width is cut to a single line and ends in an ellipsis.
        val text = prefixData.text.uppercase()
        Text(
            text = text,
            color = colors.textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = size.textStyle()
        )
    }
}

/**
 * Draws a circle whose alpha falls linearly from 1 to 0 over duration milliseconds and then rises
 * back, repeating without end. With the default of 1000, one full fade-out-and-in cycle takes 2000
 * ms.
 */
@Composable
fun AnimatedDot(color: Color = Color(0xFFFCB6B7), size: Dp, duration: Int = 1000) {
    val transition = rememberInfiniteTransition("")
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )
    Box(
        modifier = Modifier
            .size(size)
            .alpha(alpha)
            .background(
                color = color,
                shape = CircleShape
            )
    )
}

/**
 * Maps each PrefixType to its background, dot color and text color. UNKNOWN gets the same colors
 * as RED. LIVE shares the live background but is the only type with a non-transparent dot color.
 */
@Composable
fun coloredPrefixColors(type: ColoredPrefix.PrefixType): ColoredPrefixColors {
    val colors = CtTheme.colors
    return when (type) {
        ColoredPrefix.PrefixType.RED -> ColoredPrefixColors(
            background = ColoredPrefixColors.ColorOrBrush.SolidColor(colors.live),
            dotColor = Color.Transparent,
            textColor = colors.onLive,
        )

        ColoredPrefix.PrefixType.GREEN -> ColoredPrefixColors(
            background = ColoredPrefixColors.ColorOrBrush.SolidColor(colors.accent),
            dotColor = Color.Transparent,
            textColor = colors.onAccent,
        )

        ColoredPrefix.PrefixType.ORANGE -> ColoredPrefixColors(
            background = ColoredPrefixColors.ColorOrBrush.SolidColor(colors.warning),
            dotColor = Color.Transparent,
            textColor = colors.onWarning,
        )

        // GOLDEN is the only type that uses the Gradient variant. Its brush uses
        // breakingGradientStart at both stops, and its text color is fixed to black rather than
        // taken from the theme.
        ColoredPrefix.PrefixType.GOLDEN -> ColoredPrefixColors(
            background = ColoredPrefixColors.ColorOrBrush.Gradient(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        breakingGradientStart,
                        breakingGradientStart,
                    )
                )
            ),
            dotColor = Color.Transparent,
            textColor = Color.Black,
        )

        ColoredPrefix.PrefixType.UNKNOWN -> ColoredPrefixColors(
            background = ColoredPrefixColors.ColorOrBrush.SolidColor(colors.live),
            dotColor = Color.Transparent,
            textColor = colors.onLive,
        )

        ColoredPrefix.PrefixType.LIVE -> ColoredPrefixColors(
            background = ColoredPrefixColors.ColorOrBrush.SolidColor(colors.live),
            dotColor = Color(0xFFFCB6B7),
            textColor = colors.onLive,
        )
    }
}
