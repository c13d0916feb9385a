/*
 * Reports the app being opened through a deeplink as an interaction event, combining page metadata
 * with the link URL and an optional action and widget title.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class DeeplinkOpenEvent(
    val pageMetadata: PageMetadata,
    val url: String,
    val action: String? = null,
    val widgetTitle: String? = null
) : AnalyticsEvent("app_open_deeplink", interaction = true) {

    override val customParameters: Map<String, String>
        get() {
        return buildMap {
            putAll(pageMetadata.toAnalyticsParameters())
            // Put after putAll, so deeplink_url overrides any same key from the page metadata.
            put("deeplink_url", url)
            // A null value leaves its key out of the map entirely rather than sending an empty
            // value.
            action?.let { put("action", it) }
            widgetTitle?.let { put("widget_title", it) }
        }
    }
}
