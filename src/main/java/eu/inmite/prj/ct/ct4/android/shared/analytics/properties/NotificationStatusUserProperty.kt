/*
 * Sends a Boolean as user property "user_notifications_state", valued "true" or "false".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class NotificationStatusUserProperty(val enabled: Boolean) : AnalyticsUserProperty(
    name = "user_notifications_state",
    value = enabled.toString()
)
