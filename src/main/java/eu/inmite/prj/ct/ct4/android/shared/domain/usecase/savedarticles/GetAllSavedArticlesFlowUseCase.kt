/*
 * Declares the contract that supplies saved articles as a flow of lists.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle
import kotlinx.coroutines.flow.Flow

interface GetAllSavedArticlesFlowUseCase {
    suspend operator fun invoke(): Flow<List<SavedArticle>>
}
