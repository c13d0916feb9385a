/*
 * Models a queue as Apollo fragment data: an optional section and tag, a list of typed content
 * entries and article counts; each nested wrapper pairs __typename with another fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class QueueContentFragment(
    val id: Int?,
    val firstPageArticleCount: Int?,

    val section: Section?,
    val tag: Tag?,
    val sourceType: String,

    val content: List<Content?>?,
    val totalArticlesCount: Int?
) : Fragment.Data {

    /**
     * The list, each entry and both of its fields may be null, so readers check every level.
     */
    data class Content(
        val type: String?,
        val data: Data?
    )

    data class Data(
        val __typename: String,
        val queueComponents: QueueComponents
    )

    data class Section(
        val __typename: String,
        val sectionFragment: SectionFragment
    )
    data class Tag(
        val __typename: String,
        val tagFragment: TagFragment
    )
}
