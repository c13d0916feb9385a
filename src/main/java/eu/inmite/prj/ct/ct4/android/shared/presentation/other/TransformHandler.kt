/*
 * Turns pinch and pan gestures into zoom and offset values, written into three MutableState
 * objects shared with the caller. Scale is kept within 1 to 5, and the offsets are limited to
 * bounds that grow with the scale.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TransformHandler(
    private val scrollSpeedMultiplier: Float,
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Centroid and rotation are ignored. Only pan and zoom change the state.
        detectTransformGestures { _, pan: Offset, zoom: Float, _: Float ->
            scale.value = (scale.value * zoom).coerceIn(1f, 5f)
            val maxWidth: Float = size.width.toFloat()
            val maxHeight: Float = size.height.toFloat()
            // Keep the zoomed content from being panned past its edges
            val maxX: Float = maxWidth * (scale.value - 1) / 2
            val maxY = maxHeight * (scale.value - 1) / 2
            // Pan is multiplied by scrollSpeedMultiplier before clamping. For example, with width
            // 1000 and scale 3, maxX = 1000 × 2 / 2 = 1000. At scale 1 both bounds are 0, so
            // panning is locked.
            offsetX.value = (offsetX.value + (pan.x * scrollSpeedMultiplier)).coerceIn(-maxX, maxX)
            offsetY.value = (offsetY.value + (pan.y * scrollSpeedMultiplier)).coerceIn(-maxY, maxY)
        }
    }
}
