/*
 * Models click events as a sealed hierarchy in which each subtype fixes its event name and carries
 * that click's values. parametersFor builds the Bundle to log: it copies the given page's basic
 * parameters, if a page is given, and then adds keys for the click's subtype. AnalyticsProvider
 * supplies its last viewed page, so each click records where it happened.
 */
package cz.valnovia.sport.utils.analytics

import android.os.Bundle

sealed class AnalyticsClick(val eventName: String) {

    class Footer(
        val item: String
    ) : AnalyticsClick("footer_click")

    class Item(
        val params: ItemParams
    ): AnalyticsClick("item_click")

    class PodcastDownload(
        val contentId: String,
        val contentTitle: String,
    ) : AnalyticsClick("content_download")

    class PodcastPlay(
        val contentId: String,
        val contentTitle: String,
    ) : AnalyticsClick("podcast_play")

    class PodcastRemove(
        val contentId: String,
        val contentTitle: String,
    ) : AnalyticsClick("podcast_remove")

    class Menu(
        val level1: String,
        val level2: String? = null
    ) : AnalyticsClick("menu_click")

    class SettingsReset : AnalyticsClick("settings_reset")

    class SettingsChange(val name: String, val value: String) : AnalyticsClick("settings_change")

    /**
     * Page keys go in first, so any key that a branch writes afterwards under the same name
     * replaces the page value.
     */
    fun parametersFor(page: AnalyticsPage?): Bundle {
        val bundle = Bundle()
        page?.let {
            // Passing false keeps page content keys out, so content_id and content_title here come
            // only from the click itself.
            bundle.putAll(it.getParameters(false))
        }
        when (this) {
            is Footer -> {
                bundle.putString("footer_type", "product")
                bundle.putString("footer_item", item)
            }
            is Item -> {
                bundle.putString("list_title", params.list_title.title)
                bundle.putString("list_origin", params.list_origin.title.lowercase())
                bundle.putString("content_id", params.content_id)
                // Titles are cut to their first 100 characters: a 150-character title is sent as
                // characters 1 to 100, and a shorter one is sent unchanged.
                bundle.putString("content_title", params.content_title.take(100))
                bundle.putInt("content_position", params.content_position)
                bundle.putString("content_type", params.content_type.title.lowercase())
                bundle.putString("content_origin", params.content_origin.title.lowercase())
                bundle.putString("content_size", params.content_size.title)
            }
            is Menu -> {
                bundle.putString("menu_type", "product")
                bundle.putString("menu_level1", level1)
                // When level2 is null, the menu_level2 key is left out of the bundle entirely
                // instead of being stored as null.
                level2?.let {
                    bundle.putString("menu_level2", it)
                }
            }
            is PodcastDownload -> {
                bundle.putString("content_id", contentId)
                bundle.putString("content_title", contentTitle.take(100))
                // Only downloads add a content_type; play and remove events send just the id and
                // title.
                bundle.putString("content_type", "podcast")
            }
            is PodcastPlay -> {
                bundle.putString("content_id", contentId)
                bundle.putString("content_title", contentTitle.take(100))
            }
            is PodcastRemove -> {
                bundle.putString("content_id", contentId)
                bundle.putString("content_title", contentTitle.take(100))
            }
            is SettingsChange -> {
                bundle.putString("setting_name", name)
                bundle.putString("setting_value", value)
            }
            is SettingsReset -> bundle.putString("setting_name", "mysports_selection")
        }
        return bundle
    }
}
