/*
 * Posts a page view to the stats API with the fixed value "m" as p and the sampling as s. Any
 * failure is only logged and never reaches the caller.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.data.api

import eu.inmite.prj.ct.ct4.android.shared.analytics.data.StatsRepository
import eu.inmite.prj.ct.ct4.android.shared.analytics.data.data.PageViewStats
import timber.log.Timber

class StatsApiDataSource(private val api: StatsApiDescription) : StatsRepository {

    override suspend fun sendPageView(id: String, sampling: Int) {
        try {
            val response = api.sendPageView(
                request = PageViewStats(
                    id = id,
                    p = "m",
                    s = sampling,
                )
            )
            // Any status other than 204 is logged, including other 2xx codes.
            if (response.code() != 204) {
                Timber.e("Stats Analytics: Unexpected status: ${response.code()}")
            }
        } catch (e: Exception) {
            Timber.e("Stats Analytics: Failed to send page view $e")
        }
    }
}
