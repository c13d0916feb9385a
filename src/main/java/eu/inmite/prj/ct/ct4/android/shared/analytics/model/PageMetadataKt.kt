/*
 * Flattens PageMetadata, including its nested content, into analytics parameters whose keys start
 * with "page_".
 */
@file:JvmName("PageMetadataKt")

package eu.inmite.prj.ct.ct4.android.shared.analytics.model

fun PageMetadata.toAnalyticsParameters(): Map<String, String> {
    return buildMap {
        title?.let { put("page_title", it) }
        type?.let { put("page_type", it) }
        // page_section is always present because section is non-null, while the other keys appear
        // only when their value is set.
        put("page_section", section)
        category?.let { put("page_category", it) }
        content?.id?.let {
            put("page_content_id", it)
        }
        content?.title?.let {
            put("page_content_title", it)
        }
        content?.type?.let {
            put("page_content_type", it)
        }
    }
}
