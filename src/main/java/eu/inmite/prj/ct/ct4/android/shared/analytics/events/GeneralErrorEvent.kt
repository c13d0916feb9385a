/*
 * Sends a non-interaction error event whose parameters come entirely from the supplied params
 * object.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

data class GeneralErrorEvent(
    val params: GeneralErrorEventParams
) : AnalyticsEvent("general_error", interaction = false) {
    override val customParameters: Map<String, String>
        get() {
        return params.toAnalyticsParameters()
    }
}
