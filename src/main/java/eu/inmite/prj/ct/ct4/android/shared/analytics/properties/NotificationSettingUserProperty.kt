/*
 * The property name comes from the caller's notificationName, and the value is "true" or "false".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class NotificationSettingUserProperty(
    val enabled: Boolean, val notificationName: String
) : AnalyticsUserProperty(name = notificationName, value = enabled.toString())
