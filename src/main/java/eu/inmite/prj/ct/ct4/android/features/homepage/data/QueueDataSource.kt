package eu.inmite.prj.ct.ct4.android.features.homepage.data

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section

/**
 * Datová vrstva pro čtení obsahu (Apollo/GraphQL).
 * Vrací doménové modely, mapování řeší konkrétní implementace.
 */
interface QueueDataSource {
    /**
     * Queue lookups return null when nothing matches; the section lookup returns a list instead of
     * null.
     */
    suspend fun getQueueContentForTag(tagId: String): QueueContent?
    suspend fun getQueueContentForSection(sectionId: String): QueueContent?
    suspend fun getSectionsForParent(parentId: String): List<Section>
}
