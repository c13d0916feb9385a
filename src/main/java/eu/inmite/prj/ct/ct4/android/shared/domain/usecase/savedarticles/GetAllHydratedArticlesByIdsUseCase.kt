/*
 * Declares the contract for turning a list of article ids into article items.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

interface GetAllHydratedArticlesByIdsUseCase {
    suspend operator fun invoke(ids: List<String>): List<ArticleItem>
}
