/*
 * Holds the optional url of a Bluesky embed as fragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

public data class ComponentEmbedBluesky(
  public val url: String?,
) : Fragment.Data
