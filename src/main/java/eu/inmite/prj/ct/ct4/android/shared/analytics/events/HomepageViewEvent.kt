package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class HomepageViewEvent(
    val pageMetadata: PageMetadata,
    val userSections: String,
    val interaction: Boolean
) : AnalyticsEvent(
    name = "homepage_view",
    nonInteractionEvent = interaction
) {

    override fun getCustomParameters(): Map<String, String> {
        // On a key clash the right map wins, so user_sections overrides any same key from the page
        // metadata.
        return pageMetadata.toAnalyticsParameters() +
            mapOf("user_sections" to userSections)
    }
}
