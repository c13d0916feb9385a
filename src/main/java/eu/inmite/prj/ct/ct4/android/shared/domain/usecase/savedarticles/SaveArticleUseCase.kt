/*
 * Declares the contract for saving an article given only its id.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

interface SaveArticleUseCase {
    suspend operator fun invoke(articleId: String)
}
