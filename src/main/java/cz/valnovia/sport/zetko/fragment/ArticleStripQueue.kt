/*
 * Holds the data of a GraphQL fragment for an article strip: a title, an optional description and
 * date flag, and a target that may point to an author, section or tag, each wrapping its own
 * reusable fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ArticleStripQueue(
    val description: String?,
    val showDatePublished: Boolean?,
    val title: String,
    val target: Target
) : Fragment.Data {
    data class Target(
        val data: Data?
    )

    /**
     * Every branch is nullable, so readers must check which one is set, with __typename as the
     * reported type name.
     */
    data class Data(
        val __typename: String,
        val onAuthorRef_Out: OnAuthorRef_Out?,
        val onSectionRef_Out: OnSectionRef_Out?,
        val onTagRef_Out: OnTagRef_Out?
    )

    data class OnAuthorRef_Out(
        val entity: Entity
    )

    data class OnSectionRef_Out(
        val entity: Entity1
    )

    data class OnTagRef_Out(
        val entity: Entity2
    )

    data class Entity(
        val __typename: String,
        val authorsFragment: AuthorsFragment
    )

    data class Entity1(
        val __typename: String,
        val sectionFragment: SectionFragment
    )

    data class Entity2(
        val __typename: String,
        val tagFragment: TagFragment
    )
}
