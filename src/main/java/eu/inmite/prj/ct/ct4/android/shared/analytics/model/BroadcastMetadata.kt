/*
 * Describes a broadcast for analytics. Each non-null field becomes one item_content parameter, and
 * null fields add no key.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

data class BroadcastMetadata(
    val id: String? = null,
    val name: String? = null,
) : GeneralEventParameters {
    override fun toAnalyticsParameters(): Map<String, String> = buildMap {
        id?.let {
            put("item_content_id", it)
        }

        name?.let {
            put("item_content_title", it)
        }
    }
}
