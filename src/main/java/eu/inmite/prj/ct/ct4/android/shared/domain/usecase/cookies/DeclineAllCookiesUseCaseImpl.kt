/*
 * Marks every non-technical cookie consent as declined in CookiesRepository.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository

internal class DeclineAllCookiesUseCaseImpl(
    private val cookiesRepository: CookiesRepository
) : DeclineAllCookiesUseCase {
    override suspend operator fun invoke() {
        // Same walk as the accept case but saves false, again leaving TECHNICAL unchanged; if a
        // save throws, later entries are not saved.
        CookiesConsent.entries
            .filter { cookiesConsent -> cookiesConsent != CookiesConsent.TECHNICAL }
            .forEach { cookiesConsent ->
                cookiesRepository.saveCookiesConsentChange(cookiesConsent, false)
            }
    }
}
