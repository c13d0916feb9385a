/*
 * Constant parameters for a button click; only custom_param3 differs from the play-from-start
 * click parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

class PlayLiveVideoClickParams : GeneralCustomEventParams {

    override fun toAnalyticsParameters(): Map<String, String> {
        return mapOf<String, String>(
            "custom_param1" to "click",
            "custom_param2" to "button",
            "custom_param3" to "Přehrát"
        )
    }
}
