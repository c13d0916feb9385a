/*
 * Declares the Retrofit endpoint that posts a consent payload as the request body; wrapping the
 * result in Response lets callers read non-2xx statuses without an exception.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.api

import eu.inmite.prj.ct.ct4.android.shared.domain.model.CookieConsentPayload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CookieConsentApiDescription {

    @POST("cookie-consent-processor")
    suspend fun sendCookieConsent(
        @Body payload: CookieConsentPayload
    ): Response<Unit>

}
