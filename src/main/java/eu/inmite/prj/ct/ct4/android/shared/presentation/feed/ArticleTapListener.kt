/*
 * Logs a CLICK interaction built from index and mainListIndex, then passes the same article to
 * onArticleClick; it is usable anywhere an (ArticleItem) -> Unit is expected.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent

private class ArticleTapListener(
    private val analyticsOnItemClick: (ItemInteractionEvent) -> Unit,
    private val index: Int,
    private val mainListIndex: Int,
    private val onArticleClick: (ArticleItem) -> Unit,
) : (ArticleItem) -> Unit {
    override fun invoke(article: ArticleItem) {
        analyticsOnItemClick(
            article.toItemInteractionEvent(
                index,
                ItemInteractionType.CLICK,
                ListMetadata(position = mainListIndex),
            )
        )
        // Navigation follows the analytics call, so an exception thrown by analyticsOnItemClick
        // stops the click from being handled.
        onArticleClick(article)
    }
}
