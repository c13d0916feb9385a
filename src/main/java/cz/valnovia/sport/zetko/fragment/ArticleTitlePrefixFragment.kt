/*
 * Holds a required title prefix and optional embargo and expiration integers.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ArticleTitlePrefixFragment(
  val embargo: Int?,
  val expiration: Int?,
  val titlePrefix: TitlePrefix
) : Fragment.Data {

  data class TitlePrefix(
    val id: Int?,
    val text: String,
    val theme: String?
  )
}
