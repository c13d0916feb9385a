/*
 * Maps a LinkComponent to an analytics ItemInteractionEvent of content type LINK, carrying its
 * title and an optional list position; JvmName fixes the class name Java callers see.
 */
@file:JvmName("LinkComponentKt")

package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata

/**
 * A null listMetadata becomes a default ListMetadata(), so the event always has list metadata.
 */
fun LinkComponent.toItemInteractionEvent(
  position: Int? = null,
  itemInteractionType: ItemInteractionType,
  listMetadata: ListMetadata? = null,
) =
  ItemInteractionEvent(
    itemMetadata =
      ItemMetadata(
        false,
        content =
          ContentMetadata(
            type = ItemContentType.LINK,
            title = title,
            position = position,
          )
      ),
    listMetadata = listMetadata ?: ListMetadata(),
    type = itemInteractionType,
  )
