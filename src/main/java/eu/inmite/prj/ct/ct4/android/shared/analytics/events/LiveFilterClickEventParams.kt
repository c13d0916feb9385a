/*
 * Fixed parameter set for a click on the broadcasts filter, built as a new map on each call.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

class LiveFilterClickEventParams : GeneralCustomEventParams {

    override fun toAnalyticsParameters(): Map<String, String> {
        return mapOf<String, String>(
            "custom_param1" to "click",
            "custom_param2" to "broadcasts_filter"
        )
    }
}
