/*
 * Describes a page for analytics, with section defaulting to "Sport".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

data class PageMetadata(
    val title: String? = null,
    val type: String? = null,
    val category: String? = null,
    val content: Content? = null,
    val section: String = "Sport",
) {
    /**
     * Identifies the specific content shown on the page.
     */
    data class Content(
        val id: String? = null,
        val title: String? = null,
        val type: String? = null,
    )
}
