/*
 * Declares a parameterless suspending action with no result.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

interface DeclineAllCookiesUseCase {
    suspend operator fun invoke()
}
