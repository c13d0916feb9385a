/*
 * Implements (ItemInteractionEvent) -> Unit over a single listener field, so one instance can act
 * as a reusable item-viewed callback wherever that function type is accepted.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener

/** Function reference adapter: receives analytics item viewed events. */
internal class AnalyticsItemViewedRef2(
    private val listener: ComponentAnalyticsInteractionListener
) : (ItemInteractionEvent) -> Unit {
    /**
     * Each call forwards the event to analyticsOnItemViewed exactly once, without copying or
     * validating it.
     */
    override fun invoke(event: ItemInteractionEvent) {
        listener.analyticsOnItemViewed(event)
    }
}
