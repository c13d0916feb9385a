package eu.inmite.prj.ct.ct4.android.shared.widget

import androidx.glance.material3.ColorProviders
import eu.inmite.prj.ct.ct4.android.ui.theme.darkColorScheme
import eu.inmite.prj.ct.ct4.android.ui.theme.lightColorScheme

/**
 * Provides color schemes for glance widgets.
 * This class encapsulates the color definitions used across different widgets.
 */
object GlanceColorScheme {
    /**
     * The color providers used for all glance widgets.
     * Provides light and dark theme colors for consistent widget appearance.
     */
    val colors = ColorProviders(
        light = lightColorScheme,
        dark = darkColorScheme
    )
}
