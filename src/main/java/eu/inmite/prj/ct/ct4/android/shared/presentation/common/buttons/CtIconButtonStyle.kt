/*
 * Square icon-button sizes in which the icon is always half the side. padding is derived from the
 * two, e.g. MEDIUM_40 gives (40 - 20) / 2 = 10 dp on every side.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Square [CtIconButton] sizes; the number in each name is the side in dp. The padding centres the
 * icon inside the button.
 */
enum class CtIconButtonStyle(
    val size: Dp,
    val iconSize: Dp,
) {
    SMALL_32(size = 32.dp, iconSize = 16.dp),
    MEDIUM_40(size = 40.dp, iconSize = 20.dp),
    LARGE_48(size = 48.dp, iconSize = 24.dp);

    val padding: Dp get() = (size - iconSize) / 2
}
