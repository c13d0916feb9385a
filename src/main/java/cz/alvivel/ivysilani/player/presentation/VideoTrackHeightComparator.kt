/*
 * Orders video tracks by ascending height, and tracks of equal height compare as 0.
 */
package cz.alvivel.ivysilani.player.presentation

import cz.alvivel.ivysilani.player.domain.VideoTrack

internal class VideoTrackHeightComparator : Comparator<VideoTrack> {
    override fun compare(o1: VideoTrack, o2: VideoTrack): Int {
        return compareValues(o1.height, o2.height)
    }
}
