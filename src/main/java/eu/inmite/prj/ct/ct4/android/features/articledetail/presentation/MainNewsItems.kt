/*
 * Renders the main news row inside a lazy list. The LazyListScope extension adds one item per
 * ArticleItem and hands each one to MainNewsItem, which wraps a MainNewsArticle card. Analytics
 * and navigation are passed in, not owned here: the same listener, context and navigator go to
 * every card. mainListIndex, the row's own position, is copied into each event's ListMetadata. The
 * extension can only be called inside a lazy list content block, because it extends LazyListScope.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import androidx.core.content.ContextCompat

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view.MainNewsArticle
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator

// Main news articles; each item reports its views and clicks to analytics and opens the article on click
fun LazyListScope.mainNewsItems(
    items: List<ArticleItem>,
    mainListIndex: Int?,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    context: Context,
    standardNavigator: StandardNavigator,
) {
    // index is the item's position within items, starting at 0, and is the same for the
    // view and the click event. Only the click event carries the list title; view events send
    // mainListIndex alone. A click is always reported to analytics, but navigation happens only
    // when the item has an id, so an item without one logs a click and does nothing else.
    itemsIndexed(items) { index, articleItem ->
        MainNewsItem(
            data = items,
            mainListIndex = mainListIndex,
            componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
            context = context,
            standardNavigator = standardNavigator,
            index = index,
            item = articleItem
        )
    }
}

/**
 * One card of the main news row: reports its view and click to analytics and opens the article on
 * click. data is the whole row the card belongs to, index its position in it.
 */
@Composable
fun MainNewsItem(
    data: List<ArticleItem>,
    mainListIndex: Int?,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    context: Context,
    standardNavigator: StandardNavigator,
    index: Int,
    item: ArticleItem,
) {
    // The view event is rebuilt on every recomposition and handed to the modifier along with a
    // reference to analyticsOnItemViewed, so the modifier decides when a view is reported. The
    // click event is built only inside onClick, and its title is read from resources through the
    // context at click time. For example, the third card (index 2) in a row at mainListIndex 5
    // sends position 2 with ListMetadata position 5, and a click adds the title. Analytics is
    // reported before navigation, and onArticleNavigate is called with popCurrent = true.
    MainNewsArticle(
      modifier = Modifier.detectAnalyticsOnItemViewed(
        event = item.toItemInteractionEvent(
          position = index,
          interactionType = ItemInteractionType.VIEW,
          listMetadata = ListMetadata(position = mainListIndex)
        ),
        analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed
      ),
      article = item,
      onClick = {
        componentAnalyticsInteractionListener.analyticsOnItemClick(
          event = item.toItemInteractionEvent(
            position = index,
            interactionType = ItemInteractionType.CLICK,
            listMetadata = ListMetadata(
              title = ContextCompat.getString(context, R.string.article_detail_main_news_ct4),
              position = mainListIndex
            )
          )
        )
        item.id?.let { itemId -> standardNavigator.onArticleNavigate(articleId = itemId, popCurrent = true) }
      }
    )
}
