/*
 * Adds abstract callbacks for switching to video, minimizing and expanding to the video player
 * navigation.
 */
package cz.alvivel.ivysilani.player.presentation

interface AudioPlayerNavigation : VideoPlayerNavigation {
    fun onVideoRequest(position: Long?)
    fun onPlayerMinimize()
    fun onPlayerExpand()
}
