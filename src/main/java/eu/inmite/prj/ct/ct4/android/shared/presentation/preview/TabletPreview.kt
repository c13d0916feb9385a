package eu.inmite.prj.ct.ct4.android.shared.presentation.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Tablet preview with light and dark variants.
 *
 * Usage:
 * @TabletPreview
 * @Composable
 * fun MyScreenTabletPreview() {
 *     PreviewSurface {
 *         MyScreen()
 *     }
 * }
 */
@Preview(
    name = "Tablet Light",
    device = "spec:width=673dp,height=841dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
/**
 * Same light and dark pair as ComponentPreview, but on a 673x841 dp, 240 dpi tablet.
 */
@Preview(
    name = "Tablet Dark",
    device = "spec:width=673dp,height=841dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
annotation class TabletPreview
