/*
 * Fixed custom parameters for a click on the audio-only button: action, element type and the
 * button's visible label.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

class AudioOnlyClickEventParams : GeneralCustomEventParams {
    override fun toAnalyticsParameters(): Map<String, String> = mapOf(
        "custom_param1" to "click",
        "custom_param2" to "button",
        "custom_param3" to "Pouze zvuk",
    )
}
