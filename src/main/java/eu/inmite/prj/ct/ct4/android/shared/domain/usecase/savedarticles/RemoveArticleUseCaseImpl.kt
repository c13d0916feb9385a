/*
 * Removes an article by forwarding its id straight to the repository's delete call.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.domain.data.SavedArticlesRepository

class RemoveArticleUseCaseImpl(
    private val savedArticlesRepository: SavedArticlesRepository
) : RemoveArticleUseCase {

    override suspend operator fun invoke(articleId: String) {
        savedArticlesRepository.deleteArticle(articleId)
    }
}
