/*
 * Previews the phone article layout using mock article data in light mode.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.runtime.Composable

@LightModePreview
@NormalFontScalePreview
@Composable
private fun articlePhonePreview() {
    ArticlePhone(
        mockArticleItem,
        {}
    )
}
