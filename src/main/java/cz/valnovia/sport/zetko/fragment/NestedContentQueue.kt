/*
 * Holds a fragment result: an optional component with an id, a title and a nullable list whose
 * entries each wrap nullable typed data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class NestedContentQueue(
  val nestedContentComponent: NestedContentComponent?,
)  : Fragment.Data {
  data class NestedContentComponent(
    val id: Int?,
    val title: String,
    val content: List<Content>?,
  )

  data class Content(
    val data: Data?,
  )

  data class Data(
    val __typename: String,
    val articleDetailComponents: ArticleDetailComponents,
  )
}
