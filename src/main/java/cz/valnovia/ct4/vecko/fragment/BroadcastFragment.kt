/*
 * Holds one broadcast read from a GraphQL fragment, with a required title, channel, encoder and
 * legacyEncoder and nullable nested channel objects, times and preview image;
 * BroadcastFragmentImpl_ResponseAdapter builds and serializes it.
 */
package cz.valnovia.ct4.vecko.fragment

import com.apollographql.apollo3.api.Fragment
import cz.valnovia.ct4.vecko.type.Channel

data class BroadcastFragment(
  val title: String,
  val assignedToChannel: AssignedToChannel?,
  val channel: Channel,
  val channelSettings: ChannelSettings?,
  val encoder: String,
  @Deprecated(message = "Přejděte na \"encoder\".")
  val legacyEncoder: String,
  val startsAt: Any?,
  val endsAt: Any?,
  val previewImage: String?
) : Fragment.Data {
  data class AssignedToChannel(
    val channelName: String,
    val channelCode: String
  )

  data class ChannelSettings(
    val channelName: String
  )
}
