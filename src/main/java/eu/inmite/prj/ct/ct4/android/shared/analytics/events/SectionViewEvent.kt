/*
 * Reports a listing view under the event name listing_view, passing on the caller's interaction
 * flag and sending only the page metadata as parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class SectionViewEvent(
    val pageMetadata: PageMetadata,
    val interaction: Boolean,
) : AnalyticsEvent(name = "listing_view", interaction = interaction) {
    override
    val customParameters: Map<String, String>
        get() = pageMetadata.toAnalyticsParameters()
}
