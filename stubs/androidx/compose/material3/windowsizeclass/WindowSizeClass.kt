/*
 * Stand-in for androidx.compose.material3:material3-window-size-class (not served by the registry):
 * calculateWindowSizeClass buckets the activity window's width, as its configuration reports it in dp, into
 * Compact (under 600dp), Medium (under 840dp) or Expanded, and recomposes when the configuration changes.
 */
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.platform.LocalConfiguration

@RequiresOptIn(message = "This material3-window-size-class API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3WindowSizeClassApi

@Immutable
class WindowSizeClass internal constructor(val widthSizeClass: WindowWidthSizeClass) {
    override fun equals(other: Any?) = other is WindowSizeClass && other.widthSizeClass == widthSizeClass

    override fun hashCode() = widthSizeClass.hashCode()

    override fun toString() = "WindowSizeClass($widthSizeClass)"
}

@Immutable
@JvmInline
value class WindowWidthSizeClass private constructor(private val value: Int) {
    override fun toString() = when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        else -> "Expanded"
    }

    companion object {
        val Compact = WindowWidthSizeClass(0)
        val Medium = WindowWidthSizeClass(1)
        val Expanded = WindowWidthSizeClass(2)

        internal fun fromWidthDp(widthDp: Int) = when {
            widthDp < 600 -> Compact
            widthDp < 840 -> Medium
            else -> Expanded
        }
    }
}

/** Not marked experimental here: one caller opts in, the other does not. */
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    // Reading LocalConfiguration recomposes the caller when the window changes size.
    LocalConfiguration.current
    // Width comes from configuration.screenWidthDp, whereas the library measures the window bounds
    // through WindowMetricsCalculator.
    return WindowSizeClass(WindowWidthSizeClass.fromWidthDp(activity.resources.configuration.screenWidthDp))
}
