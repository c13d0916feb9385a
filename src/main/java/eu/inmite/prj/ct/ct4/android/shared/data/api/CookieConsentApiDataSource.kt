/*
 * Sends a cookie consent payload to the server and records in the cookie repository whether that
 * sync succeeded, so failures are stored rather than thrown.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.api

import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CookieConsentPayload
import timber.log.Timber

internal class CookieConsentApiDataSource(
    private val api: CookieConsentApiDescription,
    private val cookieRepository: CookiesRepository
) {
    suspend fun sendConsent(payload: CookieConsentPayload) {
        try {
            val response = api.sendCookieConsent(payload)

            // isSuccessful is true only for 2xx codes; any other status logs the code and error
            // body and saves false.
            if (!response.isSuccessful) {
                Timber.e("Failed to send consent: ${response.code()} - ${response.errorBody()?.string()}")
                cookieRepository.saveLastSynchronizationSuccessful(false)
                return
            }
            cookieRepository.saveLastSynchronizationSuccessful(true)
        } catch (e: Exception) {
            Timber.e(e, "Exception while sending consent data")
            cookieRepository.saveLastSynchronizationSuccessful(false)
        }
    }
}
