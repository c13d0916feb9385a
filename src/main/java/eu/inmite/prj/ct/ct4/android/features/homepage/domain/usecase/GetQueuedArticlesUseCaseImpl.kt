/*
 * Forwards queue id, page, page size and first-page size unchanged to the repository. The override
 * narrows the result to non-null PaginatedArticles, so this implementation never returns null.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.data.QueueRepository
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.PaginatedArticles

class GetQueuedArticlesUseCaseImpl(
    private val queueRepository: QueueRepository
) : GetQueuedArticlesUseCase {
    override suspend fun invoke(queueId: Int, page: Int, pageSize: Int, firstPageSize: Int): PaginatedArticles {
        return queueRepository.getQueuedArticles(queueId, page, pageSize, firstPageSize)
    }
}
