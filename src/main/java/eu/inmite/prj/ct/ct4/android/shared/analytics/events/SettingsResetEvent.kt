/*
 * Records a settings reset as a settings_reset event that names the reset setting alongside the
 * page metadata.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class SettingsResetEvent(
    val interaction: Boolean,
    val pageMetadata: PageMetadata = PageMetadata(),
    val settingsName: String,
) : AnalyticsEvent(name = "settings_reset", interaction = true) {
    /**
     * The settings_name entry is added after the page entries, so it overrides any page key with
     * the same name.
     */
    override val customParameters: Map<String, String>
        get() = pageMetadata.toAnalyticsParameters() + mapOf("settings_name" to settingsName)
}
