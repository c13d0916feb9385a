/*
 * Retrofit definition of the consent POST. The payload goes as the request body, and the raw
 * Response lets callers check the status code.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.cookies.api

import eu.inmite.prj.ct.ct4.android.shared.domain.model.CookieConsentPayload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CookieConsentApiDescription {
    @POST("cookie-consent-processor")
    suspend fun sendCookieConsent(@Body payload: CookieConsentPayload): Response<Unit>
}
