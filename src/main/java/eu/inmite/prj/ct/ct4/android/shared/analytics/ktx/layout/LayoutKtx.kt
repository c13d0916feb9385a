/*
 * Measures how a Compose layout sits against its parent in window coordinates. boundsInWindow
 * turns each layout into an integer Rect, and the other functions either test those rects for any
 * overlap or compute the share of the child's area inside the parent. Without a parent, the
 * results are false and 0.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.layout

import android.graphics.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import kotlin.ranges.coerceAtLeast

/**
 * Returns true if the bounds of this [LayoutCoordinates] overlap the bounds of its parent layout.
 */
fun LayoutCoordinates.isVisibleInParent(): Boolean {
    val parent = parentLayoutCoordinates ?: return false
    val parentBounds = parent.boundsInWindow()
    val currentBounds = this.boundsInWindow()
    return boundsOverlap(parentBounds, currentBounds)
}

/**
 * The position and the far edge are truncated separately: x 10.7 with width 20 gives left 10 and
 * right 30.
 */
fun LayoutCoordinates.boundsInWindow(): Rect {
    val positionInWindow = positionInWindow()
    return Rect(
        positionInWindow.x.toInt(),
        positionInWindow.y.toInt(),
        (positionInWindow.x + size.width).toInt(),
        (positionInWindow.y + size.height).toInt()
    )
}

/**
 * The comparisons are strict, so rects that only touch, such as a right edge of 100 and a left
 * edge of 100, do not overlap.
 */
fun boundsOverlap(rect1: Rect, rect2: Rect): Boolean {
    return rect1.left < rect2.right &&
            rect1.right > rect2.left &&
            rect1.top < rect2.bottom &&
            rect1.bottom > rect2.top
}

fun LayoutCoordinates.visibilityPercentageInParent(): Float {
    val parent = parentLayoutCoordinates ?: return 0f
    val parentBounds = parent.boundsInWindow()
    val currentBounds = this.boundsInWindow()

    // Calculate intersection rectangle
    val left = maxOf(currentBounds.left, parentBounds.left)
    val top = maxOf(currentBounds.top, parentBounds.top)
    val right = minOf(currentBounds.right, parentBounds.right)
    val bottom = minOf(currentBounds.bottom, parentBounds.bottom)

    // Calculate intersection area
    val intersectionArea = ((right - left) * (bottom - top)).coerceAtLeast(0)

    // Calculate current component area
    val currentArea = currentBounds.width() * currentBounds.height()

    // Compute visibility percentage
    return intersectionArea / currentArea.toFloat()
}
