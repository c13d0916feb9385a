/*
 * Adds the "news from section" block of the article detail screen to a lazy list: a clickable
 * header naming the main section, then one row per related article. RelatedArticles reads the
 * related-articles load state and, once it is loaded, hands the list to the phone or tablet
 * builder. The two builders differ in header style, spacing and the article row composable. Each
 * article row reports a VIEW analytics event through a modifier, and a CLICK event before the
 * click is forwarded. Both events carry the article's index, the header text as list title and the
 * optional position of this block in the main list.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.ArticleDetailScreenState
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * As a LazyListScope extension it emits list items instead of drawing UI, so it must be called
 * from a lazy list's content builder.
 */
internal fun LazyListScope.RelatedArticles(
    state: ArticleDetailScreenState,
    modifier: Modifier,
    onArticleClick: (ArticleItem) -> Unit,
    onSectionClick: (Section) -> Unit,
    isTablet: Boolean,
    mainListIndex: Int? = null,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
) {
    // Idle, Loading and Error add no items, so the whole related-articles block is absent from the
    // list until data arrives and stays absent on failure.
    when (val sectionRelatedArticles = state.sectionRelatedArticles) {
        is State.Loading -> {
        }

        is State.Loaded -> {
            // mainSection is null while the article detail itself has no data. In that case the
            // header shows the string with an empty section name and its click does nothing.
            if (isTablet) {
                RelatedArticlesTablet(
                    modifier = modifier,
                    articles = sectionRelatedArticles.data,
                    onArticleClick = onArticleClick,
                    onSectionClick = onSectionClick,
                    mainSection = state.articleDetail.data?.mainSection,
                    mainListIndex = mainListIndex,
                    listener = componentAnalyticsInteractionListener,
                )
            } else {
                RelatedArticlesPhone(
                    modifier = modifier,
                    articles = sectionRelatedArticles.data,
                    onArticleClick = onArticleClick,
                    onSectionClick = onSectionClick,
                    mainSection = state.articleDetail.data?.mainSection,
                    componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                    mainListIndex = mainListIndex,
                )
            }
        }

        is State.Error -> {
        }

        State.Idle -> {
        }
    }
}

/**
 * Emits a header item, a separate spacer item and then one item per article, so three articles add
 * five list items here against four in the tablet layout.
 */
internal fun LazyListScope.RelatedArticlesPhone(
    modifier: Modifier = Modifier,
    articles: List<ArticleItem>,
    onArticleClick: (ArticleItem) -> Unit,
    onSectionClick: (Section) -> Unit,
    mainSection: Section?,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    mainListIndex: Int?,
) {
    item {
        ArticlesVerticalListHeader(
            stringResource(R.string.article_detail_news_from_section, mainSection?.name ?: ""),
            CtTheme.typography.header24,
            onClick = {
                if (mainSection != null) {
                    // The null check is needed because onSectionClick takes a non-null Section;
                    // without a section the header click is silently dropped.
                    onSectionClick(mainSection)
                }
            },
            modifier = modifier.padding(top = 8.dp).fillMaxWidth(),
        )
    }
    // A Spacer with only top padding still occupies that 20dp, giving the gap between the header
    // and the first article.
    item {
        Spacer(modifier = Modifier.padding(top = 20.dp))
    }
    items(
        count = articles.size,
    ) { index ->
        val article = articles[index]
        // Formatted from the same resource and argument as the header, so the analytics list title
        // always equals the visible header text.
        val listId = stringResource(R.string.article_detail_news_from_section, mainSection?.name ?: "")
        // position is the index within articles, not within the lazy list, so the first article
        // reports 0 even though the header and spacer items precede it. The event is handed to
        // detectAnalyticsOnItemViewed, which decides when to report it.
        val loggableData = article.toItemInteractionEvent(
            position = index,
            interactionType = ItemInteractionType.VIEW,
            listMetadata = ListMetadata(
                title = listId,
                position = mainListIndex,
            ),
        )
        // The CLICK event is sent before onArticleClick, so it is recorded even if the click
        // navigates away. It is built from it, the article ArticlePhone passes back, with the same
        // index and list metadata as the VIEW event.
        ArticlePhone(
            article = article,
            onArticleClick = {
                componentAnalyticsInteractionListener.analyticsOnItemClick(
                    it.toItemInteractionEvent(
                        position = index,
                        interactionType = ItemInteractionType.CLICK,
                        listMetadata = ListMetadata(
                            title = listId,
                            position = mainListIndex,
                        ),
                    )
                )
                onArticleClick(it)
            },
            modifier = modifier.detectAnalyticsOnItemViewed(
                loggableData,
                componentAnalyticsInteractionListener::analyticsOnItemViewed,
            ),
        )
        // Follows every article, including the last, so the block always ends with a 24dp gap.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Same structure as the phone builder, but with a bold header style and ArticleTablet rows. Here
 * the 26dp spacer sits inside the header item, so header and gap scroll as a single list item.
 */
private fun LazyListScope.RelatedArticlesTablet(
    modifier: Modifier = Modifier,
    articles: List<ArticleItem>,
    onArticleClick: (ArticleItem) -> Unit,
    onSectionClick: (Section) -> Unit,
    mainSection: Section?,
    mainListIndex: Int?,
    listener: ComponentAnalyticsInteractionListener,
) {
    item {
        ArticlesVerticalListHeader(
            stringResource(R.string.article_detail_news_from_section, mainSection?.name ?: ""),
            CtTheme.typography.header24bold,
            onClick = {
                if (mainSection != null) {
                    onSectionClick(mainSection)
                }
            },
            modifier = modifier.padding(top = 8.dp).fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(26.dp))
    }
    items(
        count = articles.size,
    ) { index ->
        val article = articles[index]
        val listId = stringResource(R.string.article_detail_news_from_section, mainSection?.name ?: "")
        // Built the same way as on phone, so analytics positions match across both layouts for the
        // same article list.
        val loggableData = article.toItemInteractionEvent(
            position = index,
            interactionType = ItemInteractionType.VIEW,
            listMetadata = ListMetadata(
                title = listId,
                position = mainListIndex,
            ),
        )
        ArticleTablet(
            article = article,
            onArticleClick = {
                listener.analyticsOnItemClick(
                    it.toItemInteractionEvent(
                        position = index,
                        interactionType = ItemInteractionType.CLICK,
                        listMetadata = ListMetadata(
                            title = listId,
                            position = mainListIndex,
                        ),
                    )
                )
                onArticleClick(it)
            },
            modifier = modifier.detectAnalyticsOnItemViewed(loggableData, listener::analyticsOnItemViewed),
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Shared by both layouts; the whole row, including the chevron, responds to clicks.
 */
@Composable
private fun ArticlesVerticalListHeader(
    title: String,
    textStyle: TextStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets a long title shrink, and so wrap or clip, to leave room
        // for the chevron without stretching a short title. The chevron therefore sits right after
        // the text.
        Text(
            text = title,
            modifier = Modifier.weight(1f, fill = false),
            color = CtTheme.colors.onBg,
            style = textStyle,
        )
        Spacer(Modifier.width(4.dp))
        // With contentDescription set to null, accessibility services skip the chevron, and the
        // row is announced by its title text alone.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(CtTheme.colors.onBg),
        )
    }
}
