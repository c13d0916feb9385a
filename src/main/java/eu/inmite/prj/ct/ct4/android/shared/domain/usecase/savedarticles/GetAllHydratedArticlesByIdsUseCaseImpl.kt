/*
 * Loads article items for any number of ids by querying the repository in groups of at most
 * twenty, appending each group's results in order.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.domain.data.SavedArticlesRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

/**
 * Fetches [ArticleItem]s in chunks.
 */
class GetAllHydratedArticlesByIdsUseCaseImpl(
    private val savedArticlesRepository: SavedArticlesRepository
) : GetAllHydratedArticlesByIdsUseCase {

    override suspend fun invoke(ids: List<String>): List<ArticleItem> {
        val result = mutableListOf<ArticleItem>()

        // For 45 ids there are groups of 20, 20 and 5, so three calls; an empty id list makes no
        // call.
        ids.chunked(FIRESTORE_IN_QUERY_LIMIT).forEach { chunk ->
            val articleItems = savedArticlesRepository.getArticleItemsByIds(chunk)
            result.addAll(articleItems)
        }

        return result
    }

    private companion object {
        // Maximum number of ids requested from the repository in one call.
        const val FIRESTORE_IN_QUERY_LIMIT = 20
    }
}
