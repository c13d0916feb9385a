/*
 * Records the new on/off state of one cookie consent category by handing both values straight to
 * the cookies repository, with no checks or changes here.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository

class SaveCookieConsentUseCaseImpl(
    private val cookiesRepository: CookiesRepository
) : SaveCookieConsentUseCase {

    override suspend operator fun invoke(cookiesConsentState: CookiesConsent, state: Boolean) {
        cookiesRepository.saveCookiesConsentChange(cookiesConsentState, state)
    }
}
