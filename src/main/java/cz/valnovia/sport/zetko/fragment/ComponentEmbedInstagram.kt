/*
 * Holds a nullable caption flag and URL as fragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentEmbedInstagram(
  val caption: Boolean?,
  val url: String?
) : Fragment.Data
