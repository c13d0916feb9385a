/*
 * Logs component analytics, counting each item impression at most once and every click each time.
 * The implementer supplies the recordedImpressions set, so how long deduplication lasts depends on
 * who owns that set.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent

interface ComponentAnalyticsInteractionListener : HasAnalytics {
    val recordedImpressions: MutableSet<String>

    fun analyticsOnItemViewed(event: ItemInteractionEvent) {
        analyticsCheckImpressionEvent(event)
    }

    fun analyticsOnItemClick(event: AnalyticsEvent) {
        analytics.logEvent(event)
    }

    // Logs an impression only once per item id
    private fun analyticsCheckImpressionEvent(event: ItemInteractionEvent) {
        // Events without an id are never logged as impressions.
        event.id?.let { id ->
            if (!recordedImpressions.contains(id)) {
                // The id is recorded before logging, so a repeat view of the same id is skipped.
                recordedImpressions.add(id)
                logEvent(event)
            }
        }
    }
}
