/*
 * Holds a nullable theme string and URL as fragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentEmbedSoundCloud(
  val theme: String?,
  val url: String?
) : Fragment.Data
