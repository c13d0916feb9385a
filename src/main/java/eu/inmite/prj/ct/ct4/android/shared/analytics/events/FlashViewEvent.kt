/*
 * Reports a view of a short article, with parameters taken only from the page metadata.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * Short articles
 */
data class FlashViewEvent(
    val pageMetadata: PageMetadata,
    val interaction: Boolean
) : AnalyticsEvent("short_news_view", interaction) {
    override val customParameters: Map<String, String>
        get() {
        return pageMetadata.toAnalyticsParameters()
    }
}
