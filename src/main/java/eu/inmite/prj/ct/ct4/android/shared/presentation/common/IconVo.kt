/*
 * Holds a drawable resource id with a display size that defaults to 24dp and a tint left
 * unspecified unless set.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class IconVo(
        @DrawableRes val resId: Int,
        val size: Dp = 24.dp,
        val tint: Color = Color.Unspecified
)
