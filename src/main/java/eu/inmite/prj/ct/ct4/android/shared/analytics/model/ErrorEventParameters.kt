/*
 * Packs an optional error code and message into analytics parameters. The code is sent as text, so
 * 404 becomes "404", and null fields are left out.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralErrorEventParams

data class ErrorEventParameters(
    val code: Int? = null,
    val message: String? = null
) : GeneralErrorEventParams {
    override fun toAnalyticsParameters(): Map<String, String> = buildMap {
        code?.let {
            put("error_code", it.toString())
        }

        message?.let {
            put("error_message", it)
        }
    }
}
