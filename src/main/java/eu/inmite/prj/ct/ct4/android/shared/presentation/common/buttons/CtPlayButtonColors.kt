/*
 * Holds the background color, icon color and icon painter that style a play button.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class CtPlayButtonColors(
    val background: Color,
    val iconColor: Color,
    val iconPainter: Painter,
)
