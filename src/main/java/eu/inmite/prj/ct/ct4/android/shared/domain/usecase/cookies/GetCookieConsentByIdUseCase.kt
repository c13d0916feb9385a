/*
 * Declares a non-suspending callable that returns a flow of one consent state for an integer id.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import kotlinx.coroutines.flow.Flow

interface GetCookieConsentByIdUseCase {
    operator fun invoke(id: Int): Flow<CookiesConsentState>
}
