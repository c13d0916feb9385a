/*
 * Holds a nullable size string and URL as fragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentEmbedSpotify(
  val size: String?,
  val url: String?
) : Fragment.Data
