/*
 * Sends a Boolean as user property "user_logged", valued "true" or "false".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class UserLoggedUserProperty(val logged: Boolean) : AnalyticsUserProperty(
    name = "user_logged",
    value = logged.toString()
)
