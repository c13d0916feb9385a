/*
 * Holds two nullable integer fields returned as GraphQL fragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class PublicationFragment(
  val dateUpdated: Int?,
  val firstPublished: Int?,
) : Fragment.Data
