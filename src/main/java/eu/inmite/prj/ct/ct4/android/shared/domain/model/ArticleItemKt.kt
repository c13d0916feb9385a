@file:JvmName("ArticleItemKt")

package eu.inmite.prj.ct.ct4.android.shared.domain.model

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata

/**
 * Converts an ArticleItem to an [ItemInteractionEvent] with the specified parameters.
 *
 * @param listMetadata Metadata for the content list.
 * @param position The position of the article in the list, or null if not applicable.
 * @param interactionType The type of interaction performed on the article.
 * @return An [ItemInteractionEvent] representing the interaction with the article.
 */
fun ArticleItem.toItemInteractionEvent(
    position: Int? = null,
    interactionType: ItemInteractionType,
    listMetadata: ListMetadata? = null
): ItemInteractionEvent {
    // A null id becomes the string "null" through Kotlin's nullable toString(), and the title may
    // stay null.
    val articleMetadata = ContentMetadata(
        id = id.toString(),
        title = mainTitle,
        type = ItemContentType.ARTICLE,
        position = position
    )

    // Events built from an ArticleItem here are always marked as non-recommendations.
    val articleItemMetadata = ItemMetadata(
        isPersonalized = false,
        content = articleMetadata
    )

    // A missing listMetadata is replaced by a default ListMetadata(), so the event never carries
    // null list metadata.
    return ItemInteractionEvent(
        itemMetadata = articleItemMetadata,
        listMetadata = listMetadata ?: ListMetadata(),
        type = interactionType
    )
}
