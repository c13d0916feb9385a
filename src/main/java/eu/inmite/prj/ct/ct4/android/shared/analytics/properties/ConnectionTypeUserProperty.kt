/*
 * Passes the given string unchanged as the value of user property "user_connection_type".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class ConnectionTypeUserProperty(override val value: String) : AnalyticsUserProperty(
    name = "user_connection_type",
    value = value
)
