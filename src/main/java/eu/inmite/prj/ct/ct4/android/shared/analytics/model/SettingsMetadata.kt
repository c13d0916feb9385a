/*
 * Turns one settings change into an analytics parameter map with exactly two fixed keys.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

/**
 * The setting changed and its new value, sent as settings_name and settings_value.
 */
data class SettingsMetadata(
    val setting: String,
    val value: String,
) : GeneralEventParameters {
    override fun toAnalyticsParameters(): Map<String, String> =
        mapOf("settings_name" to setting, "settings_value" to value)
}
