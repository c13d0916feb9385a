/*
 * Sends a non-interaction custom event whose parameters come entirely from the supplied params
 * object.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

data class GeneralCustomEvent(
    val params: GeneralCustomEventParams
) : AnalyticsEvent("general_custom_event", interaction = false) {
    override val customParameters: Map<String, String>
        get() {
        return params.toAnalyticsParameters()
    }
}
