/*
 * Request body the stats API receives for one page view.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.data.data

data class PageViewStats(
    val id: String,
    val p: String,
    val s: Int,
)
