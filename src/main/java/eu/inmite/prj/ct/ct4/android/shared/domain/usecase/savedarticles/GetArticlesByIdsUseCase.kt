/*
 * Declares the contract for fetching article items for given ids.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

interface GetArticlesByIdsUseCase {
    suspend operator fun invoke(ids: List<String>): List<ArticleItem>
}
