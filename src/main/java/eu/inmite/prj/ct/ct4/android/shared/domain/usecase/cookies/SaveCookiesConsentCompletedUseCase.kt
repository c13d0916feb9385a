/*
 * Suspending contract that marks the cookie consent flow as finished.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

fun interface SaveCookiesConsentCompletedUseCase {
    suspend operator fun invoke()
}
