package eu.inmite.prj.ct.ct4.android.shared.presentation.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Standardized preview annotation for components.
 *
 * Phone (360x640, 320dpi)
 *
 * Usage:
 * @ComponentPreview
 * @Composable
 * fun MyCardPreview() {
 *     PreviewSurface {
 *         MyCard()
 *     }
 * }
 */
@Preview(
    name = "Phone Light",
    device = "spec:width=360dp,height=640dp,dpi=320",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Preview(
    name = "Phone Dark",
    device = "spec:width=360dp,height=640dp,dpi=320",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
annotation class ComponentPreview
