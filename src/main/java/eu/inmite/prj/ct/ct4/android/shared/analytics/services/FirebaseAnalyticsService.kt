/*
 * Sends analytics to Firebase: the user id, user properties and events go to Firebase Analytics,
 * and exceptions go to Crashlytics. logEvent turns an event's parameters into a Bundle and writes
 * a debug log line before sending, and logViewEvent routes through the same path. A consent update
 * sets both Firebase consent types and switches Crashlytics collection in one call.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.services

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.AnalyticsUserProperty

import timber.log.Timber

class FirebaseAnalyticsService(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val crashlytics: FirebaseCrashlytics
): AnalyticsService {

    override fun setUserId(value: String?) {
        firebaseAnalytics.setUserId(value)
    }

    override fun setUserProperty(property: AnalyticsUserProperty) {
        firebaseAnalytics.setUserProperty(property.name, property.value)
    }

    override fun logEvent(event: AnalyticsEvent) {
        val eventName = event.name

        // When an event has no parameters, a null bundle is sent rather than an empty one.
        val parameterBundle: Bundle? = if (event.parameters.isNotEmpty()) {
            Bundle().also { bundle ->
                for (entry in event.parameters) {
                    // Parameter values are cut to 100 characters
                    bundle.putString(entry.key, entry.value.take(100))
                }
            }
        } else null

        Timber.d("logEvent: eventName = $eventName, parameters = $parameterBundle ($firebaseAnalytics)")

        firebaseAnalytics.logEvent(eventName, parameterBundle)
    }

    override fun logViewEvent(event: AnalyticsEvent) {
        // View events are logged as regular events.
        logEvent(event)
    }

    /**
     * Records the exception in Crashlytics only; nothing is sent to Firebase Analytics.
     */
    override fun logException(event: Exception) {
        crashlytics.recordException(event)
    }

    /**
     * Each flag maps to GRANTED or DENIED for its own storage type, and Crashlytics collection
     * follows only the analytics flag. For example, (true, false) grants analytics storage, denies
     * ad storage and keeps crash collection on.
     */
    override fun refreshAnalyticsConsent(analyticsEnabled: Boolean, marketingEnabled: Boolean) {
        firebaseAnalytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to
                    if (analyticsEnabled) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_STORAGE to
                    if (marketingEnabled) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            )
        )
        crashlytics.setCrashlyticsCollectionEnabled(analyticsEnabled)
    }
}
