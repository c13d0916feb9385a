/*
 * Holds the data of a text stream article and converts its ordering mode to and from the API
 * strings "customDate" and "datePublished". Any other string reads as UNKNOWN.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream

import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Perex

/**
 * Textstream article domain model.
 * @param mode See [StreamMode].
 */
data class TextStream(
    val id: Int?,
    val messageCount: Int?,
    val mode: StreamMode,
    val title: String,
    val published: Boolean,
    val showInArticleOrSection: Boolean,
    val showOnHomepage: Boolean,
    val showInShortSection: Boolean,
    val shortSectionPriority: Int?,
    val perex: Perex?,
    val authors: List<Author>?
) {

    enum class StreamMode {
        TIMESTAMP, CUSTOM, UNKNOWN;

        fun toApiString() =
            when (this) {
                TIMESTAMP -> "customDate"
                CUSTOM -> "datePublished"
                // UNKNOWN writes out the same string as TIMESTAMP, so
                // fromApiString(UNKNOWN.toApiString()) returns TIMESTAMP, not UNKNOWN.
                UNKNOWN -> "customDate"
            }

        companion object {
            /**
             * Matching is exact and case-sensitive, so "CustomDate" yields UNKNOWN.
             */
            fun fromApiString(apiString: String) =
                when (apiString) {
                    "customDate" -> TIMESTAMP
                    "datePublished" -> CUSTOM
                    else -> UNKNOWN
                }
        }
    }
}
