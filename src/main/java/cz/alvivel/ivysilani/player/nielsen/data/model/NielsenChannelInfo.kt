/*
 * Holds the channel name that the manager sends in its one-time play() call.
 */
package cz.alvivel.ivysilani.player.nielsen.data.model

data class NielsenChannelInfo(
    val channelName: String
)
