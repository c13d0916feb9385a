/*
 * Serves queue content, queued articles, tag articles and child sections by forwarding each call
 * unchanged to one of two data sources. Queue content and sections come from the queue data
 * source, and article pages come from the articles data source. It adds no caching, mapping or
 * error handling, so nulls, empty lists and exceptions reach callers exactly as the sources
 * produce them.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.data

import eu.inmite.prj.ct.ct4.android.features.articledetail.data.ArticlesDataSource
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.data.QueueRepository
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.PaginatedArticles
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section

/**
 * Implementace repozitáře. Deleguje tvorbu queue modelu a getQueuedArticles
 * na [QueueDataSource] a [ArticlesDataSource].
 */
class QueueRepositoryImpl(
    private val queueDataSource: QueueDataSource,
    private val articleDataSource: ArticlesDataSource
) : QueueRepository {

    override suspend fun getQueueContentForTag(tagId: String): QueueContent? {
        return queueDataSource.getQueueContentForTag(tagId)
    }

    override suspend fun getQueueContentForSection(sectionId: String): QueueContent? {
        return queueDataSource.getQueueContentForSection(sectionId)
    }

    override suspend fun getQueuedArticles(
        queueId: Int,
        page: Int,
        pageSize: Int,
        firstPageSize: Int
    ): PaginatedArticles {
        // Both page sizes pass through unchanged, and the articles data source decides how page
        // and firstPageSize combine.
        return articleDataSource.getArticlesForQueue(queueId, page, pageSize, firstPageSize)
    }

    override suspend fun getArticlesForTag(
        tagId: String,
        page: Int,
        pageSize: Int
    ): PaginatedArticles {
        return articleDataSource.getArticlesForTag(tagId, page, pageSize)
    }

    override suspend fun getSectionsForParent(parentId: String): List<Section> {
        return queueDataSource.getSectionsForParent(parentId)
    }
}
