/*
 * Wraps an optional titled list of article detail components as one NESTED_CONTENT queue item. Its
 * hash comes from the title alone, so the components do not change it.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent

import java.util.Objects

data class NestedContentComponent(
    override val type: QueueComponent.QueueComponentType = QueueComponent.QueueComponentType.NESTED_CONTENT,
    val title: String?,
    val components: List<ArticleDetailComponent>?,
) : QueueComponent() {
    override val hash: Int get() = Objects.hash(title)
}
