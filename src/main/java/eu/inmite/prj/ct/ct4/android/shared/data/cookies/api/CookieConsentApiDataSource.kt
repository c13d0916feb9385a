/*
 * Sends the user's cookie consent to the server and records in the cookie repository whether that
 * sync succeeded.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.cookies.api

import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CookieConsentPayload
import timber.log.Timber

class CookieConsentApiDataSource(
    private val api: CookieConsentApiDescription,
    private val cookieRepository: CookiesRepository
) {
    suspend fun sendConsent(payload: CookieConsentPayload) {
        // A non-2xx response and an exception thrown by the request are both logged and saved as
        // false instead of being rethrown. The caller learns the outcome only from the saved flag.
        try {
            val response = api.sendCookieConsent(payload)
            if (response.isSuccessful) {
                cookieRepository.saveLastSynchronizationSuccessful(true)
            } else {
                Timber.e("Failed to send consent: ${response.code()} - ${response.errorBody()?.string()}")
                cookieRepository.saveLastSynchronizationSuccessful(false)
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception while sending consent data")
            cookieRepository.saveLastSynchronizationSuccessful(false)
        }
    }
}
