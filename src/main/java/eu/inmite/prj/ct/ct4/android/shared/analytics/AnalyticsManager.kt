/*
 * Forwards each analytics call to every service in the list, in list order. It also remembers the
 * most recent view event. logViewEvent stores that event, and later logEvent calls enrich their
 * own event with its parameters before forwarding it. So a view must be logged first for
 * enrichment to happen.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.AnalyticsUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService

class AnalyticsManager(
    private val analyticsServices: List<AnalyticsService>,
) : AnalyticsService {

    private var lastViewEvent: AnalyticsEvent? = null

    override fun setUserId(value: String?) {
        analyticsServices.forEach { it.setUserId(value) }
    }

    override fun setUserProperty(property: AnalyticsUserProperty) {
        analyticsServices.forEach { it.setUserProperty(property) }
    }

    override fun logEvent(event: AnalyticsEvent) {
        // Before any view event has been logged, the event is forwarded unchanged.
        lastViewEvent?.let {
            event.enhanceWithViewParameters(it.parameters)
        }

        analyticsServices.forEach { it.logEvent(event) }
    }

    override fun logViewEvent(event: AnalyticsEvent) {
        // The view event goes out through each service's logEvent, without enrichment from the
        // previous view.
        lastViewEvent = event
        analyticsServices.forEach { it.logEvent(event) }
    }

    override fun logException(event: Exception) {
        analyticsServices.forEach { it.logException(event) }
    }

    override fun refreshAnalyticsConsent(analyticsEnabled: Boolean, marketingEnabled: Boolean) {
        analyticsServices.forEach { it.refreshAnalyticsConsent(analyticsEnabled, marketingEnabled) }
    }
}
