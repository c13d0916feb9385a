/*
 * Holds a link component's nullable fields; Photo pairs its required __typename with an image
 * fragment read from the same JSON object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentLinkFragment(
  val flag: String?,
  val href: String?,
  val linkDisplayMode: String?,
  val photo: Photo?,
  val target: String?,
  val title: String?
) : Fragment.Data {
  data class Photo(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )
}
