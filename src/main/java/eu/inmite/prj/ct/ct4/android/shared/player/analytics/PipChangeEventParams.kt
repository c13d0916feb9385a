/*
 * Builds the four custom parameters for a picture-in-picture toggle: three fixed labels plus start
 * or stop.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.analytics

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralCustomEventParams

class PipChangeEventParams(
    private val isEnabled: Boolean,
): GeneralCustomEventParams {
    /**
     * isEnabled true gives start, and false gives stop.
     */
    override fun toAnalyticsParameters(): Map<String, String> =
        mapOf(
            "custom_param1" to "click",
            "custom_param2" to "icon",
            "custom_param3" to "pip",
            "custom_param4" to if (isEnabled) "start" else "stop",
        )
}
