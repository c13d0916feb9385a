/*
 * Marks every non-technical cookie consent as accepted in CookiesRepository.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository

internal class AcceptAllCookiesUseCaseImpl(
    private val cookiesRepository: CookiesRepository
) : AcceptAllCookiesUseCase {
    override suspend operator fun invoke() {
        // Walks CookiesConsent entries in declaration order, skips TECHNICAL so its stored state
        // stays untouched, and saves each remaining entry as true one suspend call at a time; if a
        // save throws, later entries are not saved.
        CookiesConsent.entries
            .filter { cookiesConsent -> cookiesConsent != CookiesConsent.TECHNICAL }
            .forEach { cookiesConsent ->
                cookiesRepository.saveCookiesConsentChange(cookiesConsent, true)
            }
    }
}
