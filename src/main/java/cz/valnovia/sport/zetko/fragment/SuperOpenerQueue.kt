/*
 * Typed result of a GraphQL super opener fragment as immutable data classes, where each nested
 * wrapper pairs __typename with the fragment read for that object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class SuperOpenerQueue(
    val superOpener: SuperOpener?
) : Fragment.Data {

    /**
     * Only image, the show flags, theme and title are non-null; relatedArticles may be null and
     * may also contain null entries.
     */
    data class SuperOpener(
        val id: Int?,
        val image: Image,
        val buttonText: String?,
        val link: Link?,
        val relatedArticles: List<RelatedArticle?>?,
        val relatedArticlesTitle: String?,
        val showAuthors: Boolean,
        val showDatePublished: Boolean,
        val textStream: TextStream?,
        val theme: String,
        val lead: String?,
        val title: String,
        val video: Video?,
        val videoTitle: String?
    )

    data class Image(
        val __typename: String,
        val imageComponentFragment: ImageComponentFragment
    )

    /**
     * A link may exist while its data is null, so callers check both levels.
     */
    data class Link(
        val data: Data?
    )

    data class Data(
        val __typename: String,
        val superOpenerLinkMetadataFragment: SuperOpenerLinkMetadataFragment
    )

    data class RelatedArticle(
        val __typename: String,
        val articleFragment: ArticleFragment
    )

    data class TextStream(
        val __typename: String,
        val textStreamFragment: TextStreamFragment
    )

    data class Video(
        val __typename: String,
        val videoFragment: VideoFragment
    )
}
