/*
 * Holds publication data: nullable integer dates, a required published flag and two untyped
 * values.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class VideoPublicationFragment(
  val datePublished: Int?,
  val dateUpdated: Int?,
  val published: Boolean,
  val embargo: Any?,
  val expired: Any?
) : Fragment.Data
