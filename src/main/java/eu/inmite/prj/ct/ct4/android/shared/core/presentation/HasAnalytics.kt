/*
 * Gives implementers default event and view-event logging that forward to whatever
 * AnalyticsService they expose through analytics.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService

interface HasAnalytics {
    fun logEvent(event: AnalyticsEvent) {
        analytics.logEvent(event)
    }

    fun logViewEvent(event: AnalyticsEvent) {
        analytics.logViewEvent(event)
    }

    val analytics: AnalyticsService
}
