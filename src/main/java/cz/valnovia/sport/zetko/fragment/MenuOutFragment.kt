/*
 * Holds one menu item read through an Apollo GraphQL fragment; nested data classes mirror the
 * response shape, and both the target's data and the light icon wrap another fragment beside its
 * __typename.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class MenuOutFragment(
    val name: String,
    val id: Int?,
    val position: Int?,
    val target: Target,
    val publication: Publication,
    val platformVisibility: PlatformVisibility?,
    val icon: Icon?
): Fragment.Data{

    data class Icon(
        val icons: Icons
    )

    data class Icons(
        val light: Light
    )

    /**
     * An image is reached only through icon.icons.light; only icon is nullable along that path.
     */
    data class Light(
        val __typename: String,
        val imageComponentFragment: ImageComponentFragment
    )

    data class PlatformVisibility(
        val app: Boolean?
    )

    data class Data(
        val __typename: String,
        val menuTargetDataFragment: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment
    )

    data class Target(
        val type: String,
        val data: Data?
    )

    data class Publication(
        val datePublished: Int?,
        val dateUpdated: Int?,
        val published: Boolean
    )
}
