/*
 * Declares the suspend data-access contract that the homepage use cases call to fetch queue
 * content by section or tag, a section's child sections, and pages of articles by tag or by queue
 * id.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.data

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.PaginatedArticles
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section

interface QueueRepository {
    suspend fun getArticlesForTag(tagId: String, page: Int, pageSize: Int): PaginatedArticles
    suspend fun getSectionsForParent(parentId: String): List<Section>
    suspend fun getQueueContentForSection(sectionId: String): QueueContent?
    suspend fun getQueueContentForTag(tagId: String): QueueContent?
    suspend fun getQueuedArticles(queueId: Int, page: Int, pageSize: Int, firstPageSize: Int): PaginatedArticles
}
