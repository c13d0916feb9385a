/*
 * Declares the contract for removing an article by its id.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

interface RemoveArticleUseCase {
    suspend operator fun invoke(articleId: String)
}
