/*
 * Declares the contract for fetching the article items that belong to a section id.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

interface GetArticlesFromSectionUseCase {
    suspend operator fun invoke(sectionId: String): List<ArticleItem>
}
