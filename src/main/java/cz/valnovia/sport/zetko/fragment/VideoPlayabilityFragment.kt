/*
 * Holds parsed playability data: a required playable flag and an optional status wrapping a status
 * fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class VideoPlayabilityFragment(
  val isPlayable: Boolean,
  val status: Status?
) : Fragment.Data {
  data class Status(
    val __typename: String,
    val videoPlayabilityStatusFragment: VideoPlayabilityStatusFragment
  )
}
