/*
 * Plain data holder, not an analytics event: the ID and title of a viewed screen, plus optional
 * author and section lists.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

data class ChartbeatViewEvent(
    val viewId: String,
    val viewTitle: String,
    val authors: List<String> = emptyList(),
    val sections: List<String> = emptyList()
)
