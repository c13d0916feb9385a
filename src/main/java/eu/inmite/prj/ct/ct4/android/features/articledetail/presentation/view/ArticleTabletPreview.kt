/*
 * Previews the tablet article layout with mock article data at normal font scale.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.runtime.Composable

@LightModePreview
@NormalFontScalePreview
@Composable
private fun articleTabletPreview() {
    // The second argument is an empty lambda, so that callback does nothing here.
    ArticleTablet(
        mockArticleItem,
        {}
    )
}
