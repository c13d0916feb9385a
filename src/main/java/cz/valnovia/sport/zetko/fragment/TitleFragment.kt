/*
 * Holds optional above, main and preview title texts and an optional prefix with its type name and
 * prefix fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class TitleFragment(
  val above: String?,
  val main: String?,
  val preview: String?,
  val prefix: Prefix?
) : Fragment.Data {
  data class Prefix(
    val __typename: String,
    val articleTitlePrefixFragment: ArticleTitlePrefixFragment
  )
}
