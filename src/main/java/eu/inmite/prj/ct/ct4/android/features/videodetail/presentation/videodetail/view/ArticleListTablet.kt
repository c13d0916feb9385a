/*
 * Adds one tablet-styled article row per list entry to a lazy list, each followed by an 8 dp gap.
 * The preview renders the sample articles through articlesList.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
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
            // isTablet is not passed here, so this call takes the phone branch of articlesList.
            articlesList(
                data = ArticleItem.sampleList,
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
    // Padding is chained after the caller's modifier, so it sits inside anything that modifier
    // draws. With horizontalPadding = 16.dp, each row is inset 16 dp on both sides.
    items(
        items = articles,
        contentType = { null }
    ) { article ->
        ArticleTablet(
            article = article,
            onArticleClick = onArticleClick,
            modifier = modifier.padding(horizontal = horizontalPadding)
        )
        // The spacer sits inside each item, so items are one row plus 8 dp tall, including the
        // last one.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
