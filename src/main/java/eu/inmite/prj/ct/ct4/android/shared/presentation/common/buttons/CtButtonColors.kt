/*
 * Groups a button's five colors: background and content for enabled and disabled states, plus
 * outline.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.ui.graphics.Color

data class CtButtonColors(
    val background: Color,
    val content: Color,
    val disabledBackground: Color,
    val disabledContent: Color,
    val outline: Color
)
