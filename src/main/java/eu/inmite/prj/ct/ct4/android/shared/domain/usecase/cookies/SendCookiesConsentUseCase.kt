/*
 * Suspending contract, with no arguments, for sending the stored cookie consent choices.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

fun interface SendCookiesConsentUseCase {
    suspend operator fun invoke()
}
