package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.size

/**
 * Each val is built once and shared. The spacer reads its content lambda only when it runs, so
 * reordering these vals cannot break initialization.
 */
object ComposableSingletonsNewsWidget {
    // Loading indicator shown while the news are being fetched
    internal val loadingIndicator: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = GlanceModifier.size(30.dp),
            color = GlanceTheme.colors.primary
        )
    }

    // Empty content of the spacer box
    internal val emptySpacerContent: @Composable () -> Unit = {
    }

    // Spacer item at the end of the list
    internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = GlanceModifier.height(16.dp),
            content = emptySpacerContent
        )
    }
}
