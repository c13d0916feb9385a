/*
 * Lets callers define the key-value parameters of a general error event.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

interface GeneralErrorEventParams {
    fun toAnalyticsParameters(): Map<String, String>
}
