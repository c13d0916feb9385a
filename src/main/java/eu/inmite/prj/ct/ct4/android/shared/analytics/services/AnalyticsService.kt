/*
 * Declares the analytics contract that callers use without depending on a backend.
 * FirebaseAnalyticsService implements it, and setUserProperties builds on it by calling
 * setUserProperty once for each item in a list.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.services

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.AnalyticsUserProperty

interface AnalyticsService {

    fun setUserId(value: String?)
    fun setUserProperty(property: AnalyticsUserProperty)
    fun logEvent(event: AnalyticsEvent)
    fun logViewEvent(event: AnalyticsEvent)
    fun logException(event: Exception)
    fun refreshAnalyticsConsent(analyticsEnabled: Boolean, marketingEnabled: Boolean)
}
