/*
 * Forwards to CookiesRepository.isLastSynchronizationSuccessful and returns its boolean flow;
 * invoke is suspend, so it must be called from a coroutine even though a flow comes back.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository
import kotlinx.coroutines.flow.Flow

internal class GetCookiesLastSynchronizationSuccessfulUseCaseImpl(
    private val cookiesRepository: CookiesRepository
) : GetCookiesLastSynchronizationSuccessfulUseCase {
    override suspend operator fun invoke(): Flow<Boolean> =
        cookiesRepository.isLastSynchronizationSuccessful()
}
