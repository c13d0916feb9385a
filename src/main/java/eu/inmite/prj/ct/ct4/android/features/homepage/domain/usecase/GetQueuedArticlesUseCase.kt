/*
 * Suspend contract for loading one page of a queue's articles, with a nullable declared result.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.PaginatedArticles

interface GetQueuedArticlesUseCase {
    suspend operator fun invoke(queueId: Int, page: Int, pageSize: Int, firstPageSize: Int): PaginatedArticles?
}
