/*
 * Reports a video detail view as a video_detail_view event whose interaction flag comes from the
 * caller and whose custom parameters are recomputed from the page metadata on every read.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class VideoDetailViewEvent(
    val pageMetadata: PageMetadata,
    val interaction: Boolean,
) : AnalyticsEvent(name = "video_detail_view", interaction = interaction) {
    override
    val customParameters: Map<String, String>
        get() = pageMetadata.toAnalyticsParameters()
}
