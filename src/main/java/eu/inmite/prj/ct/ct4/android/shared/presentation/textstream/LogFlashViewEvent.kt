/*
 * Sends one FlashViewEvent through the given callback. Its page metadata is the stream title with
 * the fixed "Short news" label, and its flag is true.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.textstream

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.FlashViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata

suspend fun logFlashViewEvent(
    onLogPageViewEvent: (event: AnalyticsEvent) -> Unit,
    streamTitle: String,
) {
    onLogPageViewEvent(
        FlashViewEvent(
            PageMetadata(streamTitle, "Short news"),
            true,
        ),
    )
}
