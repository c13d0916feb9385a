/*
 * Describes an article-detail component that lists a titled group of content links, with flags for
 * showing dates and images. It also turns one link into an analytics interaction event. The event
 * carries an id, content type and label chosen per link variant, inside item metadata marked as
 * not personalized.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata

data class ContentMultiLink(
    override val type: ArticleDetailComponent.ArticleDetailComponentType = ArticleDetailComponent.ArticleDetailComponentType.CONTENT_MULTILINK,
    val title: String?,
    val showDate: Boolean = false,
    val showImage: Boolean = false,
    val content: List<ContentLinkMetadata>
) : ArticleDetailComponent()

fun ContentLinkMetadata.toItemInteractionEvent(
    position: Int? = null,
    interactionType: ItemInteractionType,
    listMetadata: ListMetadata? = null,
): ItemInteractionEvent {
    /**
     * The when is exhaustive over the sealed class, so a new variant will not compile until it is
     * mapped here. Nullable ids go through Kotlin's nullable toString, so a TextStreamLink with a
     * null textStreamId yields the id "null".
     */
    val (id, type, label) = when (this) {
        is ContentLinkMetadata.TagLink -> Triple(tag.id.toString(), ItemContentType.TAG, title)
        is ContentLinkMetadata.ArticleLink -> Triple(article.id.toString(), ItemContentType.ARTICLE, title)
        is ContentLinkMetadata.SectionLink -> Triple(section.id.toString(), ItemContentType.SECTION, title)
        is ContentLinkMetadata.TextStreamLink -> Triple(textStreamId.toString(), ItemContentType.TEXT_STREAM, title)
        is ContentLinkMetadata.UrlLink -> Triple(href.toString(), ItemContentType.LINK, title)
    }
    /**
     * A missing listMetadata is replaced by a default ListMetadata instance.
     */
    return ItemInteractionEvent(
        itemMetadata = ItemMetadata(
            isPersonalized = false,
            content = ContentMetadata(
                id = id,
                title = label,
                type = type,
                position = position,
            )
        ),
        listMetadata = listMetadata ?: ListMetadata(),
        type = interactionType,
    )
}
