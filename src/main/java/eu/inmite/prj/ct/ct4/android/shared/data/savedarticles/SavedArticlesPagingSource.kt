/*
 * Serves a fixed list of saved article ids in pages. Each page number selects one slice of up to
 * thirty ids, and the use case turns that slice into article items.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.core.domain.BasePagingSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetArticlesByIdsUseCase

class SavedArticlesPagingSource(
    private val savedArticleIds: List<String>,
    private val getArticlesByIdsUseCase: GetArticlesByIdsUseCase
) : BasePagingSource<ArticleItem>() {

    override val pageSize: Int = 30

    // Pages are 1-based; each page loads one chunk of the saved ids.
    override suspend fun fetchData(page: Int): List<ArticleItem> {
        // With 65 ids the chunks hold 30, 30 and 5 ids, so page 4 or page 0 finds no chunk and
        // returns an empty list.
        val chunk = savedArticleIds.chunked(pageSize).getOrNull(page - 1) ?: return emptyList()
        return getArticlesByIdsUseCase.invoke(chunk)
    }
}
