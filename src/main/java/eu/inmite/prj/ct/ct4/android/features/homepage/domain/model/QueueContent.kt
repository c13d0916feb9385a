package eu.inmite.prj.ct.ct4.android.features.homepage.domain.model

import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent

/**
 * Data class representing the content of a queue.
 */
data class QueueContent(
    val id: Int,
    val firstPageSize: Int,
    val components: List<QueueComponent>,
    val name: String?,
    val totalArticleCount: Int?,
    val section: Section?,
    val tag: Tag?
)
