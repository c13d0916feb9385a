/*
 * Contract for reporting a page view with an id and sampling value.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.data

interface StatsRepository {
    suspend fun sendPageView(id: String, sampling: Int)
}
