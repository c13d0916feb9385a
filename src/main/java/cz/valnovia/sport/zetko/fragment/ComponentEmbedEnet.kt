/*
 * Holds the optional url of an Enet embed as fragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

public data class ComponentEmbedEnet(
  public val url: String?,
) : Fragment.Data
