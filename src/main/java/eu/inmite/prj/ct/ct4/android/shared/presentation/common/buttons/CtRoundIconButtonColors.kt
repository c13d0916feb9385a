/*
 * Holds a background and icon-tint pair, chosen per type by colors() in CtRoundIconButton.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.ui.graphics.Color

data class CtRoundIconButtonColors(
    val background: Color,
    val iconColor: Color,
)
