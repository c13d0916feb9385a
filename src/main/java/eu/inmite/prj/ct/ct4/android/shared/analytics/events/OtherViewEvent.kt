/*
 * Same shape as the media view event but named other_view: page metadata is the only parameter
 * source, and the caller sets the interaction flag.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class OtherViewEvent(
    val pageMetadata: PageMetadata,
    val interaction: Boolean
) : AnalyticsEvent(
    name = "other_view",
    interaction = interaction
) {

    override val customParameters: Map<String, String>
        get() {
        return pageMetadata.toAnalyticsParameters()
    }
}
