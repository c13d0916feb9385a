/*
 * Size table for the coloured prefix pill. Each entry gives the corner radius, horizontal padding,
 * vertical padding, dot size and spacer size. textStyle maps each pair of sizes onto one label
 * style. Because the pill height is the line height plus twice verticalPadding, two entries
 * sharing a style differ only in padding. For example, SIZE_16 and SIZE_18 both use label11, and
 * their 2 dp height gap is the extra 1 dp of padding above and below.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Sizes of [ColoredPrefixComponent]; the number in each name is the pill height in dp, made of the
 * text style's line height and twice the vertical padding.
 */
enum class ColoredPrefixSize(
    val radius: Dp,
    val paddingStart: Dp,
    val paddingEnd: Dp,
    val verticalPadding: Dp,
    val dotSize: Dp,
    val spacerSize: Dp,
) {
    SIZE_16(radius = 2.dp, paddingStart = 4.dp, paddingEnd = 4.dp, verticalPadding = 1.dp, dotSize = 6.dp, spacerSize = 2.dp),
    SIZE_18(radius = 2.dp, paddingStart = 4.dp, paddingEnd = 4.dp, verticalPadding = 2.dp, dotSize = 6.dp, spacerSize = 2.dp),
    SIZE_20(radius = 2.dp, paddingStart = 6.dp, paddingEnd = 6.dp, verticalPadding = 3.dp, dotSize = 6.dp, spacerSize = 4.dp),
    SIZE_22(radius = 2.dp, paddingStart = 6.dp, paddingEnd = 6.dp, verticalPadding = 4.dp, dotSize = 8.dp, spacerSize = 4.dp),
    SIZE_24(radius = 4.dp, paddingStart = 8.dp, paddingEnd = 8.dp, verticalPadding = 4.dp, dotSize = 8.dp, spacerSize = 4.dp),
    SIZE_32(radius = 4.dp, paddingStart = 8.dp, paddingEnd = 8.dp, verticalPadding = 8.dp, dotSize = 8.dp, spacerSize = 4.dp),
    SIZE_40(radius = 4.dp, paddingStart = 12.dp, paddingEnd = 12.dp, verticalPadding = 11.dp, dotSize = 10.dp, spacerSize = 6.dp);

    @Composable
    fun textStyle(): TextStyle = when (this) {
        SIZE_16, SIZE_18 -> CtTheme.typography.label11
        SIZE_20, SIZE_22 -> CtTheme.typography.label12small
        SIZE_24, SIZE_32 -> CtTheme.typography.label14medium
        SIZE_40 -> CtTheme.typography.label16large
    }
}
