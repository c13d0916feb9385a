/*
 * Records a settings change as a settings_change event whose parameters combine the changed
 * setting's metadata with the page metadata.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.SettingsMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class SettingsChangeEvent(
    val interaction: Boolean,
    val pageMetadata: PageMetadata = PageMetadata(),
    val settingMetadata: SettingsMetadata,
) : AnalyticsEvent(name = "settings_change", interaction = interaction) {
    override
    /**
     * Page entries are added last, so on a shared key they replace the setting's value; when
     * pageMetadata is omitted, it is a PageMetadata built with default arguments.
     */
    val customParameters: Map<String, String>
        get() = settingMetadata.toAnalyticsParameters() + pageMetadata.toAnalyticsParameters()
}
