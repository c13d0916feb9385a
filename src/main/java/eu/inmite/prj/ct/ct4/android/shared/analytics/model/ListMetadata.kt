/*
 * Converts list context (id, title, sort, position, page) into analytics parameters and leaves out
 * null fields.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

data class ListMetadata(
    val id: String? = null,
    val title: String? = null,
    val sort: String? = null,
    val position: Int? = null,
    val page: Int? = null,
) : GeneralEventParameters {
    override fun toAnalyticsParameters(): Map<String, String> {
        return buildMap {
            id?.let { put("list_id", it) }
            title?.let { put("list_title", it) }
            sort?.let { put("list_sort", it) }
            // Negative positions are dropped, so position -1 adds nothing while 0 yields
            // "list_position" = "0".
            position?.let { if (it >= 0) put("list_position", it.toString()) }
            page?.let { put("list_page", it.toString()) }
        }
    }
}
