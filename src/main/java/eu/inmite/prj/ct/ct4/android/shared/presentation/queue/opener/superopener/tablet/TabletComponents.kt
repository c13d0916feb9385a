/*
 * Builds the tablet layouts of the Super Opener screen: a related-articles block for portrait and
 * a single image-and-title article row for landscape. The portrait block picks its arrangement
 * from the list size. It either places one article alone or groups articles in pairs through
 * TwoRowArticle, and ArticleSimple draws every article tile. A tile click first reports an
 * ItemInteractionEvent through the analytics callback, then passes the article id as a string to
 * the navigation callback. A long press wraps the item in an ArticleToShare. Favourite state comes
 * from matching the string form of each article id against the given id list.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.tablet

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.ArticleSimple
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Components used in the Super Opener screen.
 */


@Composable
fun SuperOpenerTabletPortraitRelatedArticles(
    modifier: Modifier = Modifier,
    onArticleClick: (articleId: String) -> Unit,
    articles: List<ArticleItem>,
    title: String?,
    analyticsOnItemClick: (ItemInteractionEvent) -> Unit,
    showAuthors: Boolean,
    showDatePublished: Boolean,
    onLongPress: (ArticleToShare) -> Unit,
    favoriteArticlesIds: List<String>,
) {
    // The 24dp horizontal padding applies to the header, every article row and the closing spacer
    // alike.
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
    ) {
        // The header box keeps its 48dp height even when title is null, so the articles start at
        // the same vertical offset with or without a title.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            title?.let {
                Text(
                    text = it,
                    style = CtTheme.typography.label16large,
                    color = CtTheme.colors.onBg,
                )
            }
        }
        // Only sizes 1 to 4 have a branch; an empty list, or one with more than four articles,
        // adds no article content and leaves just the header box and the bottom spacer.
        when (articles.size) {
            1 -> {
                // With a single article the tile is not split into a row but takes 80% of the
                // available width on its own.
                val article = articles.first()
                val isFavorite = favoriteArticlesIds.contains(article.id.toString())
                // The lambda ignores the item it receives and uses the captured article; when the
                // article has no id, neither the analytics event nor the navigation callback is
                // invoked.
                val onItemClick: (ArticleItem) -> Unit = { _ ->
                    article.id?.let {
                        analyticsOnItemClick(
                            article.toItemInteractionEvent(
                                0,
                                ItemInteractionType.CLICK,
                                ListMetadata(title = title, position = 0)
                            )
                        )
                        onArticleClick(it.toString())
                    }
                }

                // The long-pressed item is wrapped with index 0, matching the index reported to
                // analytics for this lone tile.
                val onLongPressItem: (ArticleItem) -> Unit = { item ->
                    onLongPress(ArticleToShare(item, 0, 0))
                }
                ArticleSimple(
                    modifier = Modifier.fillMaxWidth(0.8f),
                    article = article,
                    showAuthors = showAuthors,
                    showDates = showDatePublished,
                    onArticleClick = onItemClick,
                    onLongPress = onLongPressItem,
                    isFavorite = isFavorite,
                    maxLines = 3,
                )
            }

            // Exactly two articles share one row, so take(2) here passes the whole list.
            2 -> {
                TwoRowArticle(
                    onArticleClick = onArticleClick,
                    articles = articles.take(2),
                    analyticsOnItemClick = analyticsOnItemClick,
                    showAuthors = showAuthors,
                    showDatePublished = showDatePublished,
                    onLongPress = onLongPress,
                    favoriteArticlesIds = favoriteArticlesIds,
                    componentIndex = 0,
                    title = title
                )
            }

            // Three articles become a pair row followed by the third article on its own, narrowed
            // to 80% width with 20dp end padding.
            3 -> {
                TwoRowArticle(
                    onArticleClick = onArticleClick,
                    articles = articles.take(2),
                    analyticsOnItemClick = analyticsOnItemClick,
                    showAuthors = showAuthors,
                    showDatePublished = showDatePublished,
                    onLongPress = onLongPress,
                    favoriteArticlesIds = favoriteArticlesIds,
                    componentIndex = 0,
                    title = title
                )
                // Index 2 is always in range because this branch runs only when the list holds
                // exactly three entries.
                val article = articles[2]
                val isFavorite = favoriteArticlesIds.contains(article.id.toString())
                val onItemClick: (ArticleItem) -> Unit = { _ ->
                    article.id?.let {
                        analyticsOnItemClick(
                            article.toItemInteractionEvent(
                                0,
                                ItemInteractionType.CLICK,
                                ListMetadata(title = title, position = 0)
                            )
                        )
                        onArticleClick(it.toString())
                    }
                }

                val onLongPressItem: (ArticleItem) -> Unit = { item ->
                    onLongPress(ArticleToShare(item, 0, 0))
                }
                ArticleSimple(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(end = 20.dp),
                    article = article,
                    showAuthors = showAuthors,
                    showDates = showDatePublished,
                    onArticleClick = onItemClick,
                    onLongPress = onLongPressItem,
                    isFavorite = isFavorite,
                )
            }

            // Four articles form two pair rows separated by a 24dp gap.
            4 -> {
                TwoRowArticle(
                    onArticleClick = onArticleClick,
                    articles = articles.take(2),
                    analyticsOnItemClick = analyticsOnItemClick,
                    showAuthors = showAuthors,
                    showDatePublished = showDatePublished,
                    onLongPress = onLongPress,
                    favoriteArticlesIds = favoriteArticlesIds,
                    componentIndex = 0,
                    title = title,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // subList(2, 4) holds the last two articles; componentIndex 2 offsets their
                // reported indices so this row reports 2 and 3 instead of restarting at 0 and 1.
                TwoRowArticle(
                    onArticleClick = onArticleClick,
                    articles = articles.subList(2, 4),
                    analyticsOnItemClick = analyticsOnItemClick,
                    showAuthors = showAuthors,
                    showDatePublished = showDatePublished,
                    onLongPress = onLongPress,
                    favoriteArticlesIds = favoriteArticlesIds,
                    componentIndex = 2,
                    title = title,
                )
            }
        }
        // The 16dp bottom space is added after whichever branch ran, and also when no branch
        // matched.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Lays the given articles side by side in one row, each with weight 1f so they share equally the
 * width left after the 32dp gaps. componentIndex is the position of the row's first article in the
 * full list, and adding articleIndex to it gives each tile's overall index. For example, the
 * right-hand tile in the second row of four gets 1 + 2 = 3. That sum goes into both the analytics
 * event and the ArticleToShare, while ListMetadata position stays 0 for every tile.
 */
@Composable
private fun TwoRowArticle(
    modifier: Modifier = Modifier,
    onArticleClick: (articleId: String) -> Unit,
    articles: List<ArticleItem>,
    analyticsOnItemClick: (ItemInteractionEvent) -> Unit,
    showAuthors: Boolean,
    showDatePublished: Boolean,
    onLongPress: (ArticleToShare) -> Unit,
    favoriteArticlesIds: List<String>,
    componentIndex: Int,
    title: String?
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each tile builds its own click and long-press lambdas, capturing its own article and
        // articleIndex.
        articles.forEachIndexed { articleIndex, article ->
            val isFavorite = favoriteArticlesIds.contains(article.id.toString())
            // As in the single-article case, the received item is ignored, and a null id skips
            // both the analytics call and the navigation call.
            val onItemClick: (ArticleItem) -> Unit = { _ ->
                article.id?.let {
                    analyticsOnItemClick(
                        article.toItemInteractionEvent(
                            articleIndex + componentIndex,
                            ItemInteractionType.CLICK,
                            ListMetadata(title = title, position = 0)
                        )
                    )
                    onArticleClick(it.toString())
                }
            }
            val onLongPressItem: (ArticleItem) -> Unit = { item ->
                onLongPress(ArticleToShare(item, articleIndex + componentIndex, 0))
            }
            ArticleSimple(
                modifier = Modifier.weight(1f),
                article = article,
                showAuthors = showAuthors,
                showDates = showDatePublished,
                onArticleClick = onItemClick,
                onLongPress = onLongPressItem,
                isFavorite = isFavorite,
                maxLines = 3,
            )
        }
    }
}

/**
 * Shows one article as a tappable row with a thumbnail and a title, handing the whole ArticleItem,
 * not just its id, to the click and long-press callbacks.
 */
@Composable
fun SuperOpenerTabletLandscapeArticle(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    onArticleClick: (article: ArticleItem) -> Unit,
    onLongPress: (article: ArticleItem) -> Unit,
) {
    // combinedClickable on the row makes the whole area, image and text, answer taps and long
    // presses with a bounded ripple. The handler lambdas are remembered with the callback and the
    // article as keys, so they are rebuilt only when one of these changes. mergeDescendants joins
    // the image and the title into one accessibility node, so the row is announced as a single
    // element.
    Row(
        modifier = modifier
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = remember(onArticleClick, article) {
                    { onArticleClick(article) }
                },
                onLongClick = remember(onLongPress, article) {
                    { onLongPress(article) }
                }
            )
            .semantics(mergeDescendants = true) { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Crop scales the image until it fills the 108 by 81dp box and trims whatever
        // overflows, keeping the centre through Alignment.Center; widthInDp receives the same
        // 108dp as the box width.
        ImageWithPlaceholder(
            modifier = Modifier
                .width(108.dp)
                .height(81.dp),
            imageData = article.previewImage.prefferedSrc_16_9,
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            widthInDp = 108.dp,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // fillMaxWidth takes the width left after the image and the spacer; the title is cut to
        // two lines with an ellipsis, and a null mainTitle shows as empty text.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            text = article.mainTitle.orEmpty(),
            style = CtTheme.typography.header16,
            color = CtTheme.colors.onBg,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
