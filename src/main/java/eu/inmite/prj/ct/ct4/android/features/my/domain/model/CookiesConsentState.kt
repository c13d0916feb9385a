/*
 * Pairs a consent category with whether the user enabled it.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

data class CookiesConsentState(
    val cookiesConsent: CookiesConsent,
    val enabled: Boolean,
)
