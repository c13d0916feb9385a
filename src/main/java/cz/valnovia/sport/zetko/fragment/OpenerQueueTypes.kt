/*
 * Holds __typename and four optional link fragments; the adapter fills only the fragment matching
 * that type.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class OpenerQueueTypes(
  val __typename: String,
  val openerArticleLink: OpenerArticleLink?,
  val openerSectionLink: OpenerSectionLink?,
  val openerTagLink: OpenerTagLink?,
  val openerUrlLink: OpenerUrlLink?,
) : Fragment.Data
