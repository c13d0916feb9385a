/*
 * Holds one cookie-consent record for Moshi JSON. Every field except categories and consentId has
 * a default, and the timestamp defaults to the current epoch second.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookieConsentPayload(
    val page_section: String = "sport",
    val app_platform: String = "Android",
    val categories: List<String>,
    val consentId: String,
    val consentTimestamp: Long = System.currentTimeMillis() / 1000,
    val languageCode: String = "cs"
)
