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
 * Vals are created once on first object access and shared by every composition. Sizes match the
 * news widget's indicator and spacer.
 */
object ComposableSingletonsProgramsWidget {
    // Loading indicator shown while the programs are being fetched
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

    /**
     * Renders nothing, so any container given it as content stays empty.
     */
    internal val emptyContent: @Composable () -> Unit = {
    }
}
