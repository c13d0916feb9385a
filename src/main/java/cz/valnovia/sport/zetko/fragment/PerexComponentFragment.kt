/*
 * Holds a perex: optional text plus a nullable list of content entries, each optionally wrapping
 * typed component data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class PerexComponentFragment(
    val content: List<Content?>?,
    val text: String?,
) : Fragment.Data {
  data class Content(
    val data: Data?,
  )

  data class Data(
    val __typename: String,
    val perexInnerComponentsFragment: PerexInnerComponentsFragment,
  )
}
