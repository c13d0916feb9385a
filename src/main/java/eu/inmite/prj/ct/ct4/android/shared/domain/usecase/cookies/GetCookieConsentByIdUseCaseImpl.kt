/*
 * Returns the repository's consent-state flow for the given id unchanged; what happens for an id
 * with no matching consent is left to CookiesRepository.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository
import kotlinx.coroutines.flow.Flow

internal class GetCookieConsentByIdUseCaseImpl(
    private val cookiesRepository: CookiesRepository
) : GetCookieConsentByIdUseCase {
    override operator fun invoke(id: Int): Flow<CookiesConsentState> =
        cookiesRepository.getCookiesConsentById(id)
}
