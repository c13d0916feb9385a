package eu.inmite.prj.ct.ct4.android.shared.presentation.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CTSportTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Standard preview wrapper for design system components.
 * Provides CTSportTheme with Surface background.
 *
 * Usage:
 * @ComponentPreview
 * @Composable
 * fun MyComponentPreview() {
 *     PreviewSurface {
 *         MyComponent()
 *     }
 * }
 */
@Composable
fun PreviewSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // windowSize is always Compact here, whatever device the preview annotation specifies.
    CTSportTheme(
        windowsSize = WindowSize.Compact,
    ) {
        // Spans the full width and paints the theme's bg colour behind content, covering the
        // preview background there.
        Surface(
            modifier = modifier.fillMaxWidth(),
            color = CtTheme.colors.bg,
        ) {
            content()
        }
    }
}
