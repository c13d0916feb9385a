/*
 * Constant parameters for a button click, matching the live play click except for the
 * custom_param3 value.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

class PlayVideoFromStartClickParams : GeneralCustomEventParams {

    override fun toAnalyticsParameters(): Map<String, String> {
        return mapOf(
            "custom_param1" to "click",
            "custom_param2" to "button",
            "custom_param3" to "Zpět v čase"
        )
    }
}
