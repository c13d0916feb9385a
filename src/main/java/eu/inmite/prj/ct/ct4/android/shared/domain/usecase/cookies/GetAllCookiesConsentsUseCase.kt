/*
 * Declares a non-suspending callable that returns a flow of lists of cookie consent states.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import kotlinx.coroutines.flow.Flow

interface GetAllCookiesConsentsUseCase {
    operator fun invoke(): Flow<List<CookiesConsentState>>
}
