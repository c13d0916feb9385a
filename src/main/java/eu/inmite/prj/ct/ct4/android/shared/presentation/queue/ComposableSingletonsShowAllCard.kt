/*
 * Holds one stored lambda that draws an accent-tinted right chevron. It is centered vertically in
 * a box that fills the available height with 16 dp horizontal padding, for content that runs in a
 * column.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

internal object ComposableSingletonsShowAllCard {
    internal val chevron: @Composable ColumnScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxHeight().padding(horizontal = 16.dp, vertical = 0.dp), contentAlignment = Alignment.Center) {
            // contentDescription is null, so accessibility services treat the 24 dp icon as
            // decorative and skip it.
            Image(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null, modifier = Modifier.size(24.dp), colorFilter = ColorFilter.tint(color = CtTheme.colors.accent))
        }
    }
}
