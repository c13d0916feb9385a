/*
 * Gives composables the typography, colors, dark-mode flag and window size from the nearest
 * providers of these composition locals.
 */
package eu.inmite.prj.ct.ct4.android.ui.theme

import androidx.compose.runtime.Composable
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize

object CtTheme {
    /**
     * Each getter is composable because reading a local's current value needs an active
     * composition.
     */
    val typography: CtTypography
        @Composable
        get() = LocalCtTypography.current
    val colors: CtColors
        @Composable
        get() = LocalCtColors.current
    val isThemeInDark: Boolean
        @Composable
        get() = LocalIsSystemInDarkMode.current
    val windowSize: WindowSize
        @Composable
        get() = LocalWindowSize.current
}
