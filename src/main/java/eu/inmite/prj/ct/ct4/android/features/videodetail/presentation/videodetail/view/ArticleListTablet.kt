package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view.ArticleTablet
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.TabletPreview

@TabletPreview
@Composable
fun ArticleTabletPreview() {
    PreviewSurface {
        LazyColumn {
            articlesList(
                data = List(5) {
                    // Builds five items with ids "0" to "4". isFavorite is true only for even
                    // indexes, so items 0, 2 and 4 are marked favorite.
                    ArticleItem(
                        id = "$it",
                        title = "Article item title $it",
                        description = "Sample article item description $it",
                        imageUrl = "https://example.com/article/$it.jpg",
                        imageCredits = "Photo by Created at: https://example.com/article/$it.jpg",
                        articleUrl = "https://example.com/article/$it.jpg",
                        isFavorite = it % 2 == 0,
                        logoUrl = "https://example.com/logo/$it.jpg",
                    )
                },
                onArticleClick = {}
            )
        }
    }
}

/**
 * Tablet layout for article list
 */
fun LazyListScope.articleListTablet(
    articles: List<ArticleItem>,
    onArticleClick: (ArticleItem) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp
) {
    // No key is given, so items are tracked by position. The constant null contentType puts every
    // article in one reuse group. The caller's modifier is applied to each article, with the
    // horizontal padding added after it.
    items(
        items = articles,
        contentType = { null }
    ) { article ->
        ArticleTablet(
            article = article,
            onClick = onArticleClick,
            modifier = modifier.padding(horizontal = horizontalPadding)
        )
        // Every article, including the last, is followed by an 8.dp gap inside the same item.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
