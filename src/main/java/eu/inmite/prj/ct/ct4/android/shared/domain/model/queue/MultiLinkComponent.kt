/*
 * Groups multi-link entries in one queue component. Its hash sums the entries' hashes, so both a
 * null list and an empty list give 0.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

data class MultiLinkComponent(
    override val type: QueueComponent.QueueComponentType = QueueComponent.QueueComponentType.MULTI_LINK,
    val linkList: List<MultiLinkInnerComponent>?,
) : QueueComponent() {

    override val hash: Int get() = linkList?.sumOf { it.hash } ?: 0
}
