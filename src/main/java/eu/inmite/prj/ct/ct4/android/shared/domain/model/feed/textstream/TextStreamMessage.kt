/*
 * Holds one message of a text stream, with its visual design parsed from an API string.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent

data class TextStreamMessage(
        val id: Int?,
        val pinned: Boolean?,
        val customDate: Int?,
        val design: MessageDesign,
        val shortText: String?,
        val icons: List<PreviewImage>?,
        val components: List<ArticleDetailComponent>?
) {
    /**
     * UNKNOWN is the fallback that lets any unrecognised API value still map to a design.
     */
    enum class MessageDesign {
        BASIC, GOLD, RED, BLUE, UNKNOWN;

        companion object {
            /**
             * Only the exact lowercase strings "red", "blue", "gold" and "basic" match, so "Red"
             * yields UNKNOWN.
             */
            fun fromApiString(apiString: String) =
                    when (apiString) {
                        "red" -> RED
                        "blue" -> BLUE
                        "gold" -> GOLD
                        "basic" -> BASIC
                        else -> UNKNOWN
                    }
        }
    }
}
