/*
 * Stores the listener given at construction and presents it as an (AnalyticsEvent) -> Unit, so it
 * fits any parameter of that function type.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener

/** Function reference adapter: receives analytics click events. */
internal class AnalyticsItemClickRef14(
    private val listener: ComponentAnalyticsInteractionListener
) : (AnalyticsEvent) -> Unit {
    /**
     * Calling the object as a function passes the event unchanged to analyticsOnItemClick. The
     * Kotlin type makes the event non-null.
     */
    override fun invoke(event: AnalyticsEvent) {
        listener.analyticsOnItemClick(event)
    }
}
