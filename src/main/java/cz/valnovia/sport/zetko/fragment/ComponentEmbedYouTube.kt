/*
 * Holds a YouTube embed's optional start time and video id.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

public data class ComponentEmbedYouTube(
  public val startTime: Int?,
  public val youTubeId: String?,
) : Fragment.Data
