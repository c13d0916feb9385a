/*
 * Provides one shared composable for the live widget, a 30 dp circular progress indicator colored
 * with the Glance theme's primary color.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.size
import androidx.compose.ui.unit.dp

/**
 * As a Kotlin object, the lambda is built once, on first access.
 */
object ComposableSingletonsLiveWidget {
    // Loading indicator shown while the live widget content is being fetched
    internal val loadingIndicator: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = GlanceModifier.size(30.dp),
            color = GlanceTheme.colors.primary
        )
    }
}
