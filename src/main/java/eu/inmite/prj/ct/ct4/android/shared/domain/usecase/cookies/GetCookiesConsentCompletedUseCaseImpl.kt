/*
 * Hands back CookiesRepository's consent-completed boolean flow as is; the use case adds no
 * filtering or mapping.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository
import kotlinx.coroutines.flow.Flow

internal class GetCookiesConsentCompletedUseCaseImpl(
    private val cookiesRepository: CookiesRepository
) : GetCookiesConsentCompletedUseCase {
    override operator fun invoke(): Flow<Boolean> =
        cookiesRepository.getCookiesConsentCompletedFlow()
}
