/*
 * Listing filter event, always marked as an interaction, whose parameters combine filter metadata
 * with page metadata.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.FilterMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class ListingFilterEvent(
    val filterMetadata: FilterMetadata,
    val pageMetadata: PageMetadata
) : AnalyticsEvent(
    name = "listing_filter",
    interaction = true
) {

    override val customParameters: Map<String, String>
        get() {
        // Page metadata entries replace filter entries that share a key, because the right-hand
        // map of plus wins.
        return filterMetadata.toAnalyticsParameters() +
            pageMetadata.toAnalyticsParameters()
    }
}
