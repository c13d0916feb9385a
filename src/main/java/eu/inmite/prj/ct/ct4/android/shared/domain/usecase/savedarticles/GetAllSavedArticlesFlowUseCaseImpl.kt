/*
 * Hands back the repository's flow of saved articles unchanged, adding no filtering, mapping or
 * caching of its own.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.domain.data.SavedArticlesRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle
import kotlinx.coroutines.flow.Flow

class GetAllSavedArticlesFlowUseCaseImpl(
    private val savedArticlesRepository: SavedArticlesRepository
) : GetAllSavedArticlesFlowUseCase {

    override suspend operator fun invoke(): Flow<List<SavedArticle>> {
        return savedArticlesRepository.getAllSavedArticles()
    }
}
