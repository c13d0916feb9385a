/*
 * Size table for text buttons. Each entry fixes height, icon size (always half the height) and
 * equal start and end padding. textStyle picks a theme label style that grows one step per size.
 * For example, MEDIUM_40 is 40 dp tall, with a 20 dp icon, 16 dp padding and label14medium.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Size variants of [CtButton]; the number in each name is the button height in dp.
 */
enum class CtButtonSize(
    val height: Dp,
    val iconSize: Dp,
    val paddingStart: Dp,
    val paddingEnd: Dp,
) {
    SMALL_32(height = 32.dp, iconSize = 16.dp, paddingStart = 12.dp, paddingEnd = 12.dp),
    MEDIUM_40(height = 40.dp, iconSize = 20.dp, paddingStart = 16.dp, paddingEnd = 16.dp),
    LARGE_48(height = 48.dp, iconSize = 24.dp, paddingStart = 20.dp, paddingEnd = 20.dp);

    @Composable
    fun textStyle(): TextStyle = when (this) {
        SMALL_32 -> CtTheme.typography.label12small
        MEDIUM_40 -> CtTheme.typography.label14medium
        LARGE_48 -> CtTheme.typography.label16large
    }
}
