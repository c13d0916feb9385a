/*
 * Media view event named media_view; its parameters are exactly the page metadata, and the caller
 * decides whether it counts as an interaction.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class MediaViewEvent(
    val pageMetadata: PageMetadata,
    val interaction: Boolean
) : AnalyticsEvent(
    name = "media_view",
    interaction = interaction
) {

    override val customParameters: Map<String, String>
        get() {
        return pageMetadata.toAnalyticsParameters()
    }
}
