@file:JvmName("ArticleDetailKt")

package eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata

fun ArticleDetail.toItemInteractionEvent(interactionType: ItemInteractionType): ItemInteractionEvent {
    // The article is reported on its own, outside any list, so isPersonalized is false and
    // ListMetadata keeps its defaults. A null id becomes the string "null".
    return ItemInteractionEvent(
        itemMetadata = ItemMetadata(
            isPersonalized = false,
            content = ContentMetadata(
                id = id.toString(),
                title = title,
                type = ItemContentType.ARTICLE
            )
        ),
        listMetadata = ListMetadata(),
        type = interactionType
    )
}
