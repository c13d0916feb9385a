/*
 * Holds whether an item is playable, null when no value came back.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class Playability(
  val isPlayable: Boolean?,
) : Fragment.Data
