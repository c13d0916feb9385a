/*
 * Holds an item's personalization flag and content details for analytics events.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

data class ItemMetadata(
    val isPersonalized: Boolean? = null,
    val content: ContentMetadata? = null,
)
