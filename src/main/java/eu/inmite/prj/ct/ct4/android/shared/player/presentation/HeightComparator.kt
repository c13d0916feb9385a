/*
 * Orders video tracks by height in ascending order, so a 480 track sorts before a 1080 one.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import cz.alvivel.ivysilani.player.domain.VideoTrack

class HeightComparator : Comparator<VideoTrack> {
    override fun compare(a: VideoTrack, b: VideoTrack): Int =
        compareValues(a.height, b.height)
}
