/*
 * Homepage view event named homepage_view, carrying page metadata and the user sections string.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class HomepageViewEvent(
    val pageMetadata: PageMetadata,
    val userSections: String,
    val interaction: Boolean
) : AnalyticsEvent(
    name = "homepage_view",
    interaction = interaction
) {

    override val customParameters: Map<String, String>
        get() {
        // On a key clash, user_sections from the right-hand map replaces the page metadata entry.
        return pageMetadata.toAnalyticsParameters() +
            mapOf("user_sections" to userSections)
    }
}
