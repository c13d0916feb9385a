/*
 * Declares a suspending callable that stores a boolean state for one cookie consent.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent

interface SaveCookieConsentUseCase {
    suspend operator fun invoke(cookiesConsentState: CookiesConsent, state: Boolean)
}
