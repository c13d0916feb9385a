/*
 * Lists the two playback kinds, video and audio, as a Serializable enum.
 */
package cz.alvivel.ivysilani.player.domain

import java.io.Serializable

enum class PlaybackType : Serializable {
    VIDEO,
    AUDIO,
}
