/*
 * Draws a filled circle of the given diameter, 4 dp by default, tinted with the theme's light
 * on-background color.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun DotDivider(
    modifier: Modifier = Modifier,
    size: Dp = 4.dp,
    color: Color = CtTheme.colors.onBgLight
    ) {
    // The caller's modifier is applied before size and background, so any padding it adds stays
    // outside the dot, and the dot keeps exactly the requested size.
    Box(
        modifier = modifier
            .size(size)
            .background(
            color = color,
            shape = CircleShape
        )
    )
}
