/*
 * Holds the opener queue fragment as an optional list of optional entries, each with a type and
 * optional typed data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class OpenerQueue(
  val content: List<Content?>?,
) : Fragment.Data {
  data class Content(
    val type: String,
    val data: Data?,
  )

  data class Data(
    val __typename: String,
    val openerQueueTypes: OpenerQueueTypes,
  )
}
