/*
 * Saves an article by wrapping the bare id in a SavedArticle that sets only its id and handing it
 * to the repository.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.domain.data.SavedArticlesRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle

class SaveArticleUseCaseImpl(
    private val savedArticlesRepository: SavedArticlesRepository
) : SaveArticleUseCase {

    override suspend operator fun invoke(articleId: String) {
        savedArticlesRepository.saveArticle(SavedArticle(id = articleId))
    }
}
