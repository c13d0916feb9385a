/*
 * Material 3 type scale overriding only bodyLarge (16 sp text, 24 sp lines, default family), so
 * every other style keeps the Material 3 defaults.
 */
package eu.inmite.prj.ct.ct4.android.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val Typography = Typography(
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily.Default,
        letterSpacing = 0.5.sp
    )
)
