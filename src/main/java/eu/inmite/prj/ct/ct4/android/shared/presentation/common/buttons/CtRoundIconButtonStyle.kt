/*
 * Sizes for round icon buttons, from 24 to 56 dp. Width always equals height, and the icon is
 * always half the diameter, e.g. X_LARGE_56 draws a 28 dp icon.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Round [CtRoundIconButton] sizes; the number in each name is the diameter in dp.
 */
enum class CtRoundIconButtonStyle(
    val width: Dp,
    val height: Dp,
    val iconSize: Dp,
) {
    X_SMALL_24(width = 24.dp, height = 24.dp, iconSize = 12.dp),
    SMALL_32(width = 32.dp, height = 32.dp, iconSize = 16.dp),
    MEDIUM_40(width = 40.dp, height = 40.dp, iconSize = 20.dp),
    LARGE_48(width = 48.dp, height = 48.dp, iconSize = 24.dp),
    X_LARGE_56(width = 56.dp, height = 56.dp, iconSize = 28.dp),
}
