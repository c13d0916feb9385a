/*
 * Draws a reorder icon, tinted with the theme's secondary on-background color, with 16 dp of space
 * on each side.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * The AnimatedVisibilityScope receiver means this can only be called from inside such a scope.
 */
@Composable
fun AnimatedVisibilityScope.DragHandle() {
    Row(verticalAlignment = Alignment.Top) {
        Spacer(Modifier.width(16.dp))
        // The content description gives screen readers a spoken label for an otherwise purely
        // visual icon.
        Image(
            painter = painterResource(R.drawable.ic_reorder_icon),
            contentDescription = stringResource(R.string.accessibility_my_drag_handle),
            colorFilter = ColorFilter.tint(CtTheme.colors.onBgSecondary),
        )
        // This mirrors the leading spacer, so the icon sits centered in a 32 dp wider area.
        Spacer(Modifier.width(16.dp))
    }
}
