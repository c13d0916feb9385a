/*
 * Bundles the long-pressed article with index and mainListIndex into one ArticleToShare and hands
 * it to onLongPress, without sending any analytics event.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare

private class ArticleLongPressListener(
    private val onLongPress: (ArticleToShare) -> Unit,
    private val index: Int,
    private val mainListIndex: Int,
) : (ArticleItem) -> Unit {
    override fun invoke(articleItem: ArticleItem) {
        onLongPress(ArticleToShare(articleItem, index, mainListIndex))
    }
}
