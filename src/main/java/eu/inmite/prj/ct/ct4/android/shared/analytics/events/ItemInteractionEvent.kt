/*
 * Reports an item interaction as an analytics event that is always marked interactive, named by
 * its type and parameterised by merged item, list and page metadata.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class ItemInteractionEvent(
    val itemMetadata: ItemMetadata,
    val listMetadata: ListMetadata,
    val type: ItemInteractionType,
    val pageMetadata: PageMetadata = PageMetadata()
) : AnalyticsEvent(
    name = when (type) {
        /**
         * The when covers every enum value, so adding a type stops compilation until it gets a
         * name here.
         */
        ItemInteractionType.CLICK -> "item_click"
        ItemInteractionType.VIEW -> "item_view"
        ItemInteractionType.ARTICLE_SHARE -> "article_share"
        ItemInteractionType.LIST_PAGINATION -> "list_pagination"
        ItemInteractionType.SEE_TOPIC -> "item_see_topic"
        ItemInteractionType.ARTICLE_ADD_TO_FAVORITES -> "article_addToFavorites"
        ItemInteractionType.ARTICLE_REMOVE_FROM_FAVORITES -> "article_removeFromFavorites"
    },
    interaction = true
) {

    // Null when the item metadata has no content.
    val id: String?
        get() = itemMetadata.content?.id

    override val customParameters: Map<String, String>
        get() {
        // Later maps win on duplicate keys, so page entries override list and item entries.
        return itemMetadata.toAnalyticsParameters() +
            listMetadata.toAnalyticsParameters() +
            pageMetadata.toAnalyticsParameters()
    }
}
