/*
 * Pairs a media3 track group with a display label and its selection flag.
 */
package cz.alvivel.ivysilani.player.domain

import androidx.media3.common.Format
import androidx.media3.common.Tracks

/**
 * One audio group of the stream, named by its label or, without one, its language.
 */
data class AudioTrack(
    val trackGroup: Tracks.Group,
    val label: String?,
    val isSelected: Boolean
) {
    companion object {
        /**
         * The label is taken from format; if both label and language are null, the track has no
         * label.
         */
        fun create(group: Tracks.Group, isSelected: Boolean, format: Format): AudioTrack =
            AudioTrack(group, format.label ?: format.language, isSelected)
    }
}
