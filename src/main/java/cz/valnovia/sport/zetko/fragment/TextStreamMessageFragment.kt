/*
 * Holds one text stream message from a GraphQL response: scalar fields, an optional icon list of
 * image fragments, and content entries whose data may carry article detail components.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class TextStreamMessageFragment(
  val id: Int?,
  val pinned: Boolean?,
  val customDate: Int?,
  val design: String,
  val shortText: String?,
  val icons: List<Icon?>?,
  val content: List<Content>?,
) : Fragment.Data {
  data class Icon(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment,
  )

  data class Content(
    val data: Data?,
  )

  data class Data(
    val __typename: String,
    val articleDetailComponents: ArticleDetailComponents?,
  )
}
