/*
 * Describes a consent decision and turns it into a JSON object; create sets only the id and
 * categories, leaving the other fields at their defaults.
 */
package cz.valnovia.sport.utils.cookies

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * consentTimestamp defaults to whole seconds since the epoch, read when the instance is built;
 * integer division truncates, so 5999 ms becomes 5.
 */
data class ConsentPayload(
        val page_section: String = "Sport",
        val app_platform: String = "Android",
        val categories: List<String>,
        val consentId: String,
        val consentTimestamp: Long = System.currentTimeMillis() / 1000,
        val languageCode: String = "cs",
) : Serializable {

    companion object {

        fun create(consentId: String, categories: List<String>) = ConsentPayload(categories = categories, consentId = consentId)
    }

    fun toJSONObject(): JSONObject = JSONObject().apply {
        put("page_section", page_section)
        put("app_platform", app_platform)
        // Categories are wrapped in a JSONArray so they serialize as an array, keeping list order.
        put("categories", JSONArray(categories))
        put("consentId", consentId)
        put("consentTimestamp", consentTimestamp)
        put("languageCode", languageCode)
    }
}
