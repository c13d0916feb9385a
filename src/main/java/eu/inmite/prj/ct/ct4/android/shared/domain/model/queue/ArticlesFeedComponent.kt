/*
 * Describes a queue component listing articles that can load further pages lazily, keeping a page
 * counter and Compose state for loading and end-of-list so readers recompose when they change.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import java.util.Objects

data class ArticlesFeedComponent(
    override val type: QueueComponentType = QueueComponentType.ARTICLE_FEED,
    val supportsLazyLoad: Boolean,
    var articles: MutableList<ArticleItem>,
    val showAuthors: Boolean,
    val showDates: Boolean,
    val pageSize: Int,
    val firstPageSize: Int,
    var currentPage: Int = 1,
    var reachedLazyEnd: MutableState<Boolean> = mutableStateOf(false),
    var isLoadingMore: MutableState<Boolean> = mutableStateOf(false)
) : QueueComponent() {
    /**
     * The page counter and loading flags are left out of the hash, but adding items to articles
     * changes it.
     */
    override val hash: Int get() = Objects.hash(supportsLazyLoad, articles, showAuthors, showDates)

}
