/*
 * Loads an article's detail from the repository and returns a copy whose components list, when
 * present, has been passed through the hydration helper. A null article stays null.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.data.ArticleDetailRepository
import eu.inmite.prj.ct.ct4.android.utils.ArticleDetailComponentHydratation

class GetArticleDetailUseCaseImpl(
    private val articleDetailRepository: ArticleDetailRepository,
    private val articleDetailComponentHydratation: ArticleDetailComponentHydratation,
) : GetArticleDetailUseCase {

    override suspend operator fun invoke(articleId: Int) =
        articleDetailRepository.getArticleDetail(articleId = articleId)?.let { articleDetail ->
            articleDetail.copy(
                components = articleDetail.components?.let {
                    // Runs only when components is non-null. A null list stays null in the
                    // returned copy.
                    articleDetailComponentHydratation.hydrateComponents(components = it)
                }
            )
        }
}
