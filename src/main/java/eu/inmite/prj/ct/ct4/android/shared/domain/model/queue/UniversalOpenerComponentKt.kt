/*
 * Turns a universal opener into an analytics item interaction event. The id of the target that
 * matches openerType goes, with the title and position, into content metadata, then into item
 * metadata, and is paired with list metadata and the interaction type.
 */
@file:JvmName("UniversalOpenerComponentKt")

package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.UniversalOpenerComponent.UniversalOpenerType

fun UniversalOpenerComponent.toItemInteractionEvent(
    position: Int? = null,
    interactionType: ItemInteractionType,
    listMetadata: ListMetadata? = null
): ItemInteractionEvent {
    // Unlike the hash, which uses the first non-null target, this follows openerType. For URL the
    // raw url string is the id, and it may be null.
    val openerId: String? = when (this.openerType) {
        UniversalOpenerType.ARTICLE -> article?.id.toString()
        UniversalOpenerType.SECTION -> section?.id.toString()
        UniversalOpenerType.TAG -> tag?.id.toString()
        UniversalOpenerType.URL -> url
    }

    // The content type is HERO_IMAGE for every opener type.
    val contentMetadata = ContentMetadata(
        id = openerId,
        title = title,
        type = ItemContentType.HERO_IMAGE,
        position = position
    )
    val itemMetadata = ItemMetadata(
        false,
        content = contentMetadata
    )
    // A null listMetadata is replaced by a default-constructed ListMetadata, so the event always
    // carries list metadata.
    val eventListMetadata = listMetadata ?: ListMetadata()
    return ItemInteractionEvent(
        itemMetadata = itemMetadata,
        listMetadata = eventListMetadata,
        type = interactionType
    )
}
