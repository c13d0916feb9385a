/*
 * Holds one nullable HTML string as the data of a GraphQL fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentHtmlFragment(
  val html: String?
) : Fragment.Data
