/*
 * Shows one saved article at its list position and reports analytics for it. A VIEW event, built
 * from the article and its index, goes to the view model when the modifier detects the item as
 * viewed. A click logs a CLICK event with that same index first and then navigates to the article
 * by its id.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.savedarticles

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator

internal class SavedArticleContent(
    private val article: ArticleItem,
    private val index: Int,
    private val viewModel: MyScreenViewModel,
    private val standardNavigator: StandardNavigator
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(swipeToRevealItem: BoxScope) {
        // The VIEW event is built on every recomposition; the lambda forwards whatever value the
        // modifier passes to analyticsOnItemViewed.
        val modifier = Modifier.fillMaxWidth().detectAnalyticsOnItemViewed(
            article.toItemInteractionEvent(index, ItemInteractionType.VIEW)
        ) { viewModel.analyticsOnItemViewed(it) }

        // The CLICK event is logged before navigation, so it is sent even when the navigation
        // leaves this screen.
        SavedArticle(
            modifier = modifier,
            article = article,
            onArticleClick = {
                viewModel.logEvent(
                    article.toItemInteractionEvent(index, ItemInteractionType.CLICK)
                )
                standardNavigator.onArticleNavigate(article.id)
            }
        )
    }
}
