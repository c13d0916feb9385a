/*
 * Draws a thin, full-width Material 3 slider for audio playback. It passes the value, range and
 * callbacks straight to Slider. The default track is replaced by a grey rounded bar with a
 * coloured fill whose width follows where value sits within range. A shadowed round thumb is shown
 * only when enabled is true, and that thumb shares a remembered interaction source for press and
 * drag state.
 */
package cz.alvivel.ivysilani.player.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlin.ranges.ClosedFloatingPointRange

/**
 * The enabled flag is not passed to Slider; it only decides whether the thumb is drawn, so the
 * slider keeps Slider's own default enabled state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioPlayerSlider(
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    onValueChangeFinished: () -> Unit = {},
    enabled: Boolean = false,
) {
    // Remembering the interaction source keeps the same instance across recompositions, so the
    // thumb's press and drag state is not lost when value changes.
    val interactionSource = remember { MutableInteractionSource() }
    // With minimum interactive size enforcement turned off, the slider keeps its own compact
    // height instead of being padded out to the minimum touch-target size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Slider(
            value,
            onValueChange,
            modifier.fillMaxWidth(),
            onValueChangeFinished = onValueChangeFinished,
            colors = SliderDefaults.colors(
                color,
                color,
                color,
                Color.Gray.copy(alpha = 0.5f),
                Color.Gray.copy(alpha = 0.5f),
            ),
            steps = 0,
            thumb = {
                // The thumb is only drawn when the slider is marked as enabled
                if (enabled) {
                    // The thumb is a 16dp circle filled with the given color and lifted by a 6dp
                    // circular shadow.
                    SliderDefaults.Thumb(
                        interactionSource = interactionSource,
                        Modifier.shadow(6.dp, shape = CircleShape),
                        colors = SliderDefaults.colors(color),
                        thumbSize = DpSize(16.dp, 16.dp),
                    )
                }
            },
            track = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .background(
                            Color.Gray.copy(alpha = 0.5f),
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The fill width is the share of the range covered by value; for example,
                    // range 0f..200f and value 50f give (50 - 0) / (200 - 0) = 0.25, a quarter of
                    // the track.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction = (value - range.start) / (range.endInclusive - range.start))
                            .fillMaxHeight()
                            .background(color, CircleShape),
                    )
                }
            },
            valueRange = range,
        )
    }
}
