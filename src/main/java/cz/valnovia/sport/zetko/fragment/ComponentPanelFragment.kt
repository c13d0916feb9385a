/*
 * Holds a panel component's data: an optional expanded flag and a panel with a required title, an
 * optional image fragment and content entries whose data carries optional HTML.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentPanelFragment(
  val expanded: Boolean?,
  val panel: Panel?
) : Fragment.Data {
  data class Panel(
    val id: Int?,
    val content: List<Content>?,
    val flag: String?,
    val image: Image?,
    val title: String
  )

  data class Content(
    val data: Data?
  )

  data class Data(
    val html: String?
  )

  data class Image(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )
}
