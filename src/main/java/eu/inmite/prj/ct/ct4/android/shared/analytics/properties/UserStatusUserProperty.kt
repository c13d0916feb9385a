/*
 * Maps logged true to "member" and false to "anonymous" under "user_status".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class UserStatusUserProperty(val logged: Boolean) : AnalyticsUserProperty(
    name = "user_status",
    value = if (logged) "member" else "anonymous"
)
