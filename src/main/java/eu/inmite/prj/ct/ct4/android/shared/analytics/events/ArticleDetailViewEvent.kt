/*
 * Analytics event named article_view; its custom parameters are rebuilt from the page metadata
 * each time they are read, and the interaction flag passes straight to AnalyticsEvent.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class ArticleDetailViewEvent(
    val pageMetadata: PageMetadata,
    val interaction: Boolean,
) : AnalyticsEvent(
    "article_view", interaction
) {
    override val customParameters: Map<String, String>
        get() = pageMetadata.toAnalyticsParameters()
}
