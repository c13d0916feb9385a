/*
 * Maps an optional filter name and tags to analytics parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

data class FilterMetadata(
    val name: String? = null,
    val tags: String? = null,
) : GeneralEventParameters {
    override fun toAnalyticsParameters(): Map<String, String> {
        return buildMap {
            // Null fields are skipped, so a filter with both fields null gives an empty map.
            name?.let { put("filters_name", it) }
            tags?.let { put("filters_tags", it) }
        }
    }
}
