/*
 * Retrofit endpoint that POSTs PageViewStats to page-views and returns the Response, so the status
 * can be checked.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.data.api

import eu.inmite.prj.ct.ct4.android.shared.analytics.data.data.PageViewStats
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface StatsApiDescription {
    @POST("page-views")
    suspend fun sendPageView(@Body request: PageViewStats): Response<Unit>
}
