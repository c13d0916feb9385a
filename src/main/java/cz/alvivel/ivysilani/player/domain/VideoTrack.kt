/*
 * Describes one video rendition and builds its display label from the height alone.
 */
package cz.alvivel.ivysilani.player.domain

import androidx.media3.common.Tracks

data class VideoTrack(
    val trackGroup: Tracks.Group,
    val height: Int,
    val width: Int,
    val isSelected: Boolean,
    val position: Int
) {
    /**
     * Width is ignored. A height of 720 gives "HD (720p)", and a height not listed, such as 1440,
     * gives just "1440".
     */
    val label: String
        get() = height.toString().let {
            when(height) {
                1080 -> "Full HD (${it}p)"
                720 -> "HD (${it}p)"
                576, 540 -> "Běžná (${it}p)"
                404, 360 -> "Střední (${it}p)"
                288, 180 -> "Nízká (${it}p)"
                else -> it
            }
        }
}
