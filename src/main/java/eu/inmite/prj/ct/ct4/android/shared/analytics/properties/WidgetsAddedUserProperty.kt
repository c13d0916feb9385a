/*
 * Sends a Boolean as user property "user_widgets_added", valued "true" or "false".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class WidgetsAddedUserProperty(val isAdded: Boolean) : AnalyticsUserProperty(
    name = "user_widgets_added",
    value = isAdded.toString()
)
