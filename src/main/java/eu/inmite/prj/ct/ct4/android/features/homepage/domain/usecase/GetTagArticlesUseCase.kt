/*
 * Suspend contract for loading one page of articles for a tag id.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.PaginatedArticles

interface GetTagArticlesUseCase {
    suspend operator fun invoke(tagId: String, page: Int, pageSize: Int): PaginatedArticles
}
