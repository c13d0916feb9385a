/*
 * Holds an optional url and an optional fullPost flag for a Facebook embed.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

public data class ComponentEmbedFacebook(
  public val fullPost: Boolean?,
  public val url: String?,
) : Fragment.Data
