/*
 * Analytics event named article_read; its custom parameters are rebuilt from the page metadata on
 * every read, with interaction passed unchanged to AnalyticsEvent.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class ArticleReadEvent(
    val pageMetadata: PageMetadata,
    val interaction: Boolean,
) : AnalyticsEvent(
    "article_read", interaction
) {
    override val customParameters: Map<String, String>
        get() = pageMetadata.toAnalyticsParameters()
}
