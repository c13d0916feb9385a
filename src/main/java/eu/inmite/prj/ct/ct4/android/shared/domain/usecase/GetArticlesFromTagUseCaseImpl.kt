/*
 * Loads the articles for a tag from ArticleDetailRepository and guarantees a non-null list.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.data.ArticleDetailRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

internal class GetArticlesFromTagUseCaseImpl(
    private val articleDetailRepository: ArticleDetailRepository
) : GetArticlesFromTagUseCase {
    /**
     * orEmpty turns a null repository result into an empty list, so callers get an empty list
     * instead of null.
     */
    override suspend fun invoke(tagId: String): List<ArticleItem> =
        articleDetailRepository.getArticlesForTag(tagId).orEmpty()
}
