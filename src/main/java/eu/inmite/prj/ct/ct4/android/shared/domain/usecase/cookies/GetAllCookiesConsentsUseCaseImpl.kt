/*
 * Exposes CookiesRepository's flow of all cookie consent states directly, without mapping or
 * collecting it; what it emits and when it emits come entirely from the repository.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository
import kotlinx.coroutines.flow.Flow

internal class GetAllCookiesConsentsUseCaseImpl(
    private val cookiesRepository: CookiesRepository
) : GetAllCookiesConsentsUseCase {
    override operator fun invoke(): Flow<List<CookiesConsentState>> =
        cookiesRepository.getAllCookiesConsentsFlow()
}
