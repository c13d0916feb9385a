/*
 * Lists the four cookie consent categories. Each binds a numeric id, title and description
 * resources, a DataStore boolean key, a payload name and the SDKs it covers, taken from the lists
 * in CookiesConsentKt. The companion merges those lists into one deduplicated list.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import androidx.annotation.StringRes
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import eu.inmite.prj.ct.ct4.android.R

enum class CookiesConsent(
    val id: Int,
    @StringRes val resIdTitle: Int,
    @StringRes val resIdDesc: Int,
    val prefKey: Preferences.Key<Boolean>,
    val payloadName: String,
    val cookiesSdkList: List<CookieSDK>
) {
    TECHNICAL(
        id = 1,
        resIdTitle = R.string.cookies_technical_title,
        resIdDesc = R.string.cookies_technical_description,
        prefKey = booleanPreferencesKey("cookies_technical"),
        payloadName = "necessary",
        cookiesSdkList = technicalSdks
    ),
    ANALYTICS(
        id = 2,
        resIdTitle = R.string.cookies_analytics_title,
        resIdDesc = R.string.cookies_analytics_description,
        prefKey = booleanPreferencesKey("cookies_analytics"),
        payloadName = "analytics",
        cookiesSdkList = analyticsSdks
    ),
    PREFERENCES_DATA(
        id = 3,
        resIdTitle = R.string.cookies_preferences_title,
        resIdDesc = R.string.cookies_preferences_description,
        prefKey = booleanPreferencesKey("cookies_preferences_data"),
        payloadName = "preferences",
        cookiesSdkList = preferencesDataSdks
    ),
    MARKETING(
        id = 4,
        resIdTitle = R.string.cookies_marketing_title,
        resIdDesc = R.string.cookies_marketing_description,
        prefKey = booleanPreferencesKey("cookies_marketing"),
        payloadName = "marketing",
        cookiesSdkList = marketingSdks
    );

    data class CookieSDK(
        val name: String,
        val desc: String?
    )

    companion object {
        // All SDKs of every category, each name listed only once (first occurrence wins)
        fun getAllSdksList(): List<CookieSDK> {
            // The concatenation order decides which duplicate survives. Because groupBy keeps keys
            // in first-seen order, it also sets the output order. For example, a name found in
            // both analytics and marketing keeps its analytics entry.
            return (technicalSdks + analyticsSdks + preferencesDataSdks + marketingSdks)
                .groupBy { it.name }
                .map { it.value.first() }
        }
    }
}
