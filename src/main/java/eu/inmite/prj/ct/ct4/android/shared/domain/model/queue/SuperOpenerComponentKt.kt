/*
 * Turns a super opener into an analytics interaction event that is always marked as not
 * personalized and typed as a hero image. The reported id comes from `superOpenerType`, not from
 * whichever target field happens to be set.
 */
@file:JvmName("SuperOpenerComponentKt")

package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata

fun SuperOpenerComponent.toItemInteractionEvent(
    position: Int? = null,
    interactionType: ItemInteractionType,
    listMetadata: ListMetadata? = null
): ItemInteractionEvent {
    // If the matching target is null, the string template yields the text "null" for TAG, SECTION
    // and ARTICLE. URL passes `url` through even when it is null. OTHER uses the component's own
    // id.
    val itemId = when (superOpenerType) {
        SuperOpenerComponent.SuperOpenerType.TAG -> "${tag?.id}"
        SuperOpenerComponent.SuperOpenerType.SECTION -> "${section?.id}"
        SuperOpenerComponent.SuperOpenerType.ARTICLE -> "${article?.id}"
        SuperOpenerComponent.SuperOpenerType.URL -> url
        else -> id
    }
    // When no list metadata is given, a default `ListMetadata()` is used. The position is passed
    // through unchanged and may be null.
    return ItemInteractionEvent(
        ItemMetadata(
            isPersonalized = false,
            ContentMetadata(
                id = itemId,
                title = title,
                type = ItemContentType.HERO_IMAGE,
                position = position
            )
        ),
        listMetadata ?: ListMetadata(),
        interactionType
    )
}
