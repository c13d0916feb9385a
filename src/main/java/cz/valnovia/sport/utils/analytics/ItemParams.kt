/*
 * Data holder bundling a list's title and origin with one content item's id, title, position,
 * type, origin and size.
 */
package cz.valnovia.sport.utils.analytics

data class ItemParams(
        val list_title: ItemListTitle,
        val list_origin: ItemOrigin,
        val content_id: String,
        val content_title: String,
        val content_position: Int,
        val content_type: ItemContentType,
        val content_origin: ItemOrigin,
        val content_size: ItemContentSize,
)
