/*
 * Declares a suspending callable that returns a flow of booleans.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import kotlinx.coroutines.flow.Flow

interface GetCookiesLastSynchronizationSuccessfulUseCase {
    suspend operator fun invoke(): Flow<Boolean>
}
