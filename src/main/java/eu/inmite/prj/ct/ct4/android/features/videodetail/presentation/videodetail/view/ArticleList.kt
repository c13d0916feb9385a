/*
 * Picks one of two item builders for an article list and passes every argument through unchanged.
 * isTablet is the only switch, so both layouts get the same modifier and horizontal padding.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

/**
 * Extension function for LazyListScope to add articles list
 */
fun LazyListScope.articlesList(
    data: List<ArticleItem>,
    onArticleClick: (ArticleItem) -> Unit,
    modifier: Modifier = Modifier,
    isTablet: Boolean = false,
    horizontalPadding: Dp = 0.dp
) {
    // isTablet defaults to false, so callers that omit it get the phone rows. An empty data list
    // adds no items in either branch.
    if (isTablet) {
        articleListTablet(
            articles = data,
            onArticleClick = onArticleClick,
            modifier = modifier,
            horizontalPadding = horizontalPadding
        )
    } else {
        articleListPhone(
            articles = data,
            onArticleClick = onArticleClick,
            modifier = modifier,
            horizontalPadding = horizontalPadding
        )
    }
}
