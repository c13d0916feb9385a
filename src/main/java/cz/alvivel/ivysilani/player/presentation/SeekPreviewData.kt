/*
 * Carries what a seek preview needs: visibility, slider value within valueRange, slider and thumb
 * sizes, and an optional frame bitmap.
 */
package cz.alvivel.ivysilani.player.presentation

import android.graphics.Bitmap
import androidx.compose.ui.unit.Dp

data class SeekPreviewData(
    val shouldShow: Boolean,
    val value: Float,
    val sliderWidth: Float,
    val thumbDiameter: Dp,
    val bitmap: Bitmap?,
    val valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
)
