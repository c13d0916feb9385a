/*
 * Converts a multi-link entry into an analytics interaction event. The inner type selects both the
 * identifier and the content type, which are then wrapped with the caller's position, interaction
 * type and list metadata.
 */
@file:JvmName("MultiLinkComponentKt")

package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata

fun MultiLinkInnerComponent.toItemInteractionEvent(
    position: Int? = null,
    interactionType: ItemInteractionType,
    listMetadata: ListMetadata? = null,
): ItemInteractionEvent {
    // Each cast relies on type matching the entry's concrete subclass, and a mismatch would throw
    // a ClassCastException. Article, section and tag ids are stringified, while URL entries report
    // their href as the id.
    val itemId = when (type) {
        MultiLinkInnerComponent.MultiLinkInnerType.ARTICLE -> (this as MultiLinkArticleComponent).article.id.toString()
        MultiLinkInnerComponent.MultiLinkInnerType.SECTION -> (this as MultiLinkSectionComponent).section.id.toString()
        MultiLinkInnerComponent.MultiLinkInnerType.TAG -> (this as MultiLinkTagComponent).tag.id.toString()
        MultiLinkInnerComponent.MultiLinkInnerType.URL -> (this as MultiLinkUrlComponent).href
    }
    return ItemInteractionEvent(
        itemMetadata = ItemMetadata(
            isPersonalized = false,
            content = ContentMetadata(
                id = itemId,
                type = when (type) {
                    MultiLinkInnerComponent.MultiLinkInnerType.ARTICLE -> ItemContentType.ARTICLE
                    // Sections and tags share the TOPIC content type, so the event alone does not
                    // tell them apart.
                    MultiLinkInnerComponent.MultiLinkInnerType.SECTION, MultiLinkInnerComponent.MultiLinkInnerType.TAG -> ItemContentType.TOPIC
                    MultiLinkInnerComponent.MultiLinkInnerType.URL -> ItemContentType.EXTERNAL_LINK
                },
                position = position
            )
        ),
        listMetadata = listMetadata ?: ListMetadata(),
        type = interactionType
    )
}
