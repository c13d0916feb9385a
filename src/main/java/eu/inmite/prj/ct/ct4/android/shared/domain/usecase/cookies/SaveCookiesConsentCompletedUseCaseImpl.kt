/*
 * Marks the cookie consent flow as finished by writing true to the repository's completed flag;
 * this class never writes false.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository

class SaveCookiesConsentCompletedUseCaseImpl(
    private val cookiesRepository: CookiesRepository,
) : SaveCookiesConsentCompletedUseCase {

    override suspend operator fun invoke() {
        cookiesRepository.saveCookiesConsentCompleted(true)
    }
}
