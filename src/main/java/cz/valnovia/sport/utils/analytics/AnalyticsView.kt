/*
 * Models item impressions with the same page-plus-item Bundle scheme as click events, under the
 * item_view event name. parametersFor copies the lean parameters of the given page, if any, and
 * then adds the item's list and content fields.
 */
package cz.valnovia.sport.utils.analytics

import android.os.Bundle

sealed class AnalyticsView(val eventName: String) {

    class Item(
        val params: ItemParams
    ): AnalyticsView("item_view")

    fun parametersFor(page: AnalyticsPage?): Bundle {
        val bundle = Bundle()
        page?.let {
            bundle.putAll(it.getParameters(false))
        }
        when (this) {
            is Item -> {
                bundle.putString("list_title", params.list_title.title)
                // list_origin, content_type and content_origin come from lowercased enum constant
                // names, and the content title is cut to 100 characters.
                bundle.putString("list_origin", params.list_origin.name.lowercase())
                bundle.putString("content_id", params.content_id)
                bundle.putString("content_title", params.content_title.take(100))
                bundle.putInt("content_position", params.content_position)
                bundle.putString("content_type", params.content_type.name.lowercase())
                bundle.putString("content_origin", params.content_origin.name.lowercase())
                bundle.putString("content_size", params.content_size.title)
            }
        }
        return bundle
    }
}
