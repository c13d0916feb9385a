/*
 * Passes the tag id, page and page size straight to the repository's tag article query and returns
 * its result as is, with no checks or mapping.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.data.QueueRepository
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.PaginatedArticles

class GetTagArticlesUseCaseImpl(
    private val queueRepository: QueueRepository
) : GetTagArticlesUseCase {

    override suspend fun invoke(tagId: String, page: Int, pageSize: Int): PaginatedArticles {
        return queueRepository.getArticlesForTag(tagId, page, pageSize)
    }
}
