package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

/**
 * One user property: its name and its value as text.
 */
abstract class AnalyticsUserProperty(
    open val name: String,
    open val value: String,
)
