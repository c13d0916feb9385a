/*
 * Article detail link whose display mode is parsed from an API string, with a helper that extracts
 * an article id from href.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment

data class LinkComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.LINK,
    val flag: String?,
    val href: String,
    val linkDisplayMode: LinkComponentDisplayMode,
    val photo: PreviewImage?,
    val title: String
): ArticleDetailComponent() {

    enum class LinkComponentDisplayMode {
        STANDARD,
        SPECIAL
    }

    fun articleIdOrNull(): Int? {
        // Only hrefs that start with the current environment's publicWebHost and contain
        // CLANEK_PATH qualify; for one ending in "-title-123", the last "-" segment "123" gives
        // 123, while a non-numeric tail gives null.
        if (href.startsWith(Environment.current.publicWebHost) && href.contains(CLANEK_PATH)) {
            href.split("-").lastOrNull()?.let { lastPart ->
                return lastPart.toIntOrNull()
            }
        }
        return null
    }

    companion object {
        /**
         * Only the exact lowercase "special" gives SPECIAL; null and any other string fall back to
         * STANDARD.
         */
        fun fromApiString(apiString: String?): LinkComponentDisplayMode = when (apiString) {
            "special" -> LinkComponentDisplayMode.SPECIAL
            else -> LinkComponentDisplayMode.STANDARD
        }

        private const val CLANEK_PATH = "/clanek/"
    }
}
