/*
 * Groups the colours of a coloured prefix: separate dot and text colours, plus a background that
 * is either a solid colour or a gradient brush.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class ColoredPrefixColors(val background: ColorOrBrush, val dotColor: Color, val textColor: Color) {
    /**
     * Being sealed, any exhaustive when over the background needs only the SolidColor and Gradient
     * branches.
     */
    sealed class ColorOrBrush {
        data class SolidColor(val color: Color) : ColorOrBrush()
        data class Gradient(val brush: Brush) : ColorOrBrush()
    }
}
