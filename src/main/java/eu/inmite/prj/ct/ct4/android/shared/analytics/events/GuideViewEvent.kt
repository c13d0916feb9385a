/*
 * Reports a view of a guide page, with parameters taken only from the page metadata; the caller
 * sets whether it counts as an interaction.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class GuideViewEvent(
    val pageMetadata: PageMetadata,
    val interaction: Boolean
) : AnalyticsEvent("guide_view", interaction) {
    override val customParameters: Map<String, String>
        get() {
        return pageMetadata.toAnalyticsParameters()
    }
}
