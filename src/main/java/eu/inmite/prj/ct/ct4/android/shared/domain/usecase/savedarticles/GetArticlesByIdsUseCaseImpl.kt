/*
 * Passes the whole id list to the repository in a single call, without the grouping that the
 * hydrated variant applies.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.domain.data.SavedArticlesRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

class GetArticlesByIdsUseCaseImpl(
    private val savedArticlesRepository: SavedArticlesRepository
) : GetArticlesByIdsUseCase {

    override suspend operator fun invoke(ids: List<String>): List<ArticleItem> {
        return savedArticlesRepository.getArticleItemsByIds(ids)
    }
}
