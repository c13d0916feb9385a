/*
 * Turns a simple opener into an analytics item-interaction event, reporting its article's id as a
 * string and its main title under the hero image content type.
 */
@file:JvmName("SimpleOpenerComponentKt")

package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata

/**
 * Position stays null unless given. A missing list metadata is replaced by a default-constructed
 * ListMetadata, so the event always carries one.
 */
fun SimpleOpenerComponent.toItemInteractionEvent(
    position: Int? = null,
    interactionType: ItemInteractionType,
    listMetadata: ListMetadata? = null,
) = ItemInteractionEvent(
    itemMetadata = ItemMetadata(
        content = ContentMetadata(
            id = article.id.toString(),
            title = article.mainTitle,
            type = ItemContentType.HERO_IMAGE,
            position = position,
        ),
    ),
    listMetadata = listMetadata ?: ListMetadata(),
    type = interactionType,
)
