/*
 * Holds a nullable height and URL as fragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentEmbedFlourish(
  val height: Int?,
  val url: String?
) : Fragment.Data
