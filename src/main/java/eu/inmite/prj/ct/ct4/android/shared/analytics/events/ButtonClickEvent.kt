/*
 * Reports a button click as an interaction event, with parameters built only from the button
 * metadata.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ButtonMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata

data class ButtonClickEvent(
    val buttonMetadata: ButtonMetadata,
    val pageMetadata: PageMetadata? = null
) : AnalyticsEvent("short_news_click", interaction = true) {
    /**
     * This is a getter, so the map is rebuilt on every read.
     */
    override val customParameters: Map<String, String>
        get() {
        return buttonMetadata.toAnalyticsParameters()
    }
}
