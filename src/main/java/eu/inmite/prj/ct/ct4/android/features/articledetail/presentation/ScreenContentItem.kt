/*
 * Renders one article-detail lazy-list entry by casting it to a component and passing it to the
 * shared feed resolver, with the view model serving as both interaction listeners.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentsResolverType

private class ScreenContentItem(
    private val items: List<Any>,
    private val feedListOffset: Ref.IntRef,
    private val componentListOffset: Ref.IntRef,
    private val standardNavigator: StandardNavigator,
    private val viewModel: ArticleDetailViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An item of any other type at this index throws ClassCastException.
        val currentItem = items[index] as ArticleDetailComponent

        // Every invocation increments the counter shared with the caller, including each
        // recomposition of the same index.
        feedListOffset.element = feedListOffset.element + 1
        // For example, an offset of 3 plus index 2 gives a mainListIndex of 5.
        FeedComponentResolver(
            component = currentItem,
            type = FeedComponentsResolverType.ARTICLE_DETAIL,
            mainListIndex = componentListOffset.element + index,
            standardNavigator = standardNavigator,
            componentAnalyticsInteractionListener = viewModel,
            stateComponentInteractionListener = viewModel.stateComponentInteractionListener,
        )
    }
}
