/*
 * Passes the given string unchanged as the value of user property "user_drm_version".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class DrmVersionUserProperty(override val value: String): AnalyticsUserProperty(
    name = "user_drm_version",
    value = value
)
