/*
 * Fetches a section's article items from the repository and turns a null result into an empty
 * list, so callers never receive null.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.data.ArticleDetailRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

class GetArticlesFromSectionUseCaseImpl(
    private val articleDetailRepository: ArticleDetailRepository,
) : GetArticlesFromSectionUseCase {

    override suspend operator fun invoke(sectionId: String): List<ArticleItem> =
        articleDetailRepository.getArticlesForSection(sectionId).orEmpty()
}
