/*
 * Models each kind of destination a feed content link can open as a closed set of variants. Each
 * variant holds an optional title and preview image plus the data its destination needs. Each
 * variant's type defaults to the matching LinkType, so code can branch on the enum as well as on
 * the subclass.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag

sealed class ContentLinkMetadata {
    /**
     * The defaults tie each variant to one LinkType value, but the constructor accepts any value,
     * so a caller that passes one explicitly decides what this reports.
     */
    abstract val type: LinkType

    data class ArticleLink(
        override val type: LinkType = LinkType.ARTICLE,
        val title: String?,
        val image: PreviewImage?,
        val article: ArticleItem
    ) : ContentLinkMetadata()

    data class TextStreamLink(
        override val type: LinkType = LinkType.TEXT_STREAM,
        val title: String?,
        val image: PreviewImage?,
        val textStreamId: Int?
    ) : ContentLinkMetadata()

    data class SectionLink(
        override val type: LinkType = LinkType.SECTION,
        val title: String?,
        val image: PreviewImage?,
        val section: Section
    ) : ContentLinkMetadata()

    data class TagLink(
        override val type: LinkType = LinkType.TAG,
        val title: String?,
        val image: PreviewImage?,
        val tag: Tag
    ) : ContentLinkMetadata()

    data class UrlLink(
        override val type: LinkType = LinkType.URL,
        val title: String?,
        val image: PreviewImage?,
        val href: String?
    ) : ContentLinkMetadata()

    enum class LinkType {
        ARTICLE,
        SECTION,
        TAG,
        TEXT_STREAM,
        URL
    }
}
