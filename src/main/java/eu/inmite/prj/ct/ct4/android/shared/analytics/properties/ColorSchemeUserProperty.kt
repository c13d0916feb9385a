/*
 * Passes the given string unchanged as the value of user property "user_color_scheme".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class ColorSchemeUserProperty(override val value: String) : AnalyticsUserProperty(
    name = "user_color_scheme",
    value = value
)
