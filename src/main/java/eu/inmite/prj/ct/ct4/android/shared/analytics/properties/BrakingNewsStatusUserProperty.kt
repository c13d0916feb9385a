/*
 * Sends a Boolean as user property "user_ntf_breaking_news", valued "true" or "false".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class BrakingNewsStatusUserProperty(val enabled: Boolean) : AnalyticsUserProperty(
    name = "user_ntf_breaking_news",
    value = enabled.toString()
)
