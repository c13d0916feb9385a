package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.runtime.Composable

@LightModePreview
@NormalFontScalePreview
@Composable
private fun mainNewsArticlePreview() {
    // onClick is a no-op, so going back does nothing here.
    MainNewsArticle(
        article = mockArticleItem,
        onClick = {}
    )
}
