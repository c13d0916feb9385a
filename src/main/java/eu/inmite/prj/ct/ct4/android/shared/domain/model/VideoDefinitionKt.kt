/*
 * Turns a VideoDefinition into an analytics item-interaction event. The video's inner id value and
 * its title fill a ContentMetadata typed as VIDEO, along with the caller's position and player
 * type, and that is wrapped in an ItemMetadata.
 */
@file:JvmName("VideoDefinitionKt")

package eu.inmite.prj.ct.ct4.android.shared.domain.model

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata

/**
 * The first ItemMetadata argument is always false. A null listMetadata is replaced by a default
 * ListMetadata(), so the event always gets a list value.
 */
fun VideoDefinition.toItemInteractionEvent(
    position: Int? = null,
    itemInteractionType: ItemInteractionType,
    listMetadata: ListMetadata? = null,
    playerType: ContentMetadata.PlayerType? = null,
) = ItemInteractionEvent(
    itemMetadata = ItemMetadata(
        false,
        content = ContentMetadata(
            id = id.id,
            title = title,
            type = ItemContentType.VIDEO,
            position = position,
            playerType = playerType,
        )
    ),
    listMetadata = listMetadata ?: ListMetadata(),
    type = itemInteractionType,
)
