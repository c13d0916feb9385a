package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of the article cards in light mode, on a white background.
 */
@Preview(name = "Light mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
annotation class LightModePreview

/**
 * Preview of the article cards at the default font scale.
 */
@Preview(name = "Normal font scale", fontScale = 1f)
annotation class NormalFontScalePreview
