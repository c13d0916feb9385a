package eu.inmite.prj.ct.ct4.android.shared.analytics.events

/**
 * Always logged as non-interaction. Every parameter comes from params.
 */
data class GeneralCustomEvent(
    val params: GeneralCustomEventParams
) : AnalyticsEvent("general_custom_event", isUserInteraction = false) {
    override fun getCustomParameters(): Map<String, String> {
        return params.toAnalyticsParameters()
    }
}
