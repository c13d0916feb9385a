/*
 * Holds one TV program entry read from a GraphQL fragment; nullable properties may be null in the
 * response, and the others must be present.
 */
package cz.valnovia.ct4.vecko.fragment

import com.apollographql.apollo3.api.Fragment

data class CommonTvProgramFragment(
  val idec: String?,
  val startTime: String,
  val title: String,
  val description: String?,
  val imageUrl: String?,
  val length: Int,
  val isPlayableNow: Boolean,
  val playableFrom: Any?,
  val playableTo: Any?,
  val liveOnly: Boolean,
  val start: Any,
  val end: Any,
  val aboveTitle: String?,
  val playable: Boolean?,
) : Fragment.Data
