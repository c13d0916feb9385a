/*
 * Holds a source with an optional numeric id and a required name.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class SourceFragment(
  val id: Int?,
  val name: String
) : Fragment.Data
