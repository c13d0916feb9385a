/*
 * Holds a constant tag string for the video player in one shared place.
 */
package cz.alvivel.ivysilani.player.presentation

object VideoPlayerSemantics {
    const val VideoPlayerTag = "video_player"
}
