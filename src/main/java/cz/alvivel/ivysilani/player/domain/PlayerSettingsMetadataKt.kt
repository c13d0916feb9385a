/*
 * Reads the player's current tracks and reports, for each track type, the label or language of the
 * first selected track, and for video its height as a quality string.
 */
package cz.alvivel.ivysilani.player.domain

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata

/**
 * The subtitles, audio and video quality the player has selected now; null where no track of that
 * type is selected. PiP and autoplay are left to the caller.
 */
fun getPlayerSettingsMetadata(player: Player): PlayerStateMetadata.PlayerSettingsMetadata {
    // Groups are scanned in order: the first group of the type that has a selected track wins, and
    // within that group the first selected index wins.
    fun selected(type: Int): Format? = player.currentTracks.groups
        .filter { it.type == type }
        .firstNotNullOfOrNull { group -> (0 until group.length).firstOrNull { group.isTrackSelected(it) }?.let { group.getTrackFormat(it) } }

    // For example, a selected video 720 pixels high gives "720p"; an unknown height gives null.
    return PlayerStateMetadata.PlayerSettingsMetadata(
        subtitles = selected(C.TRACK_TYPE_TEXT)?.let { it.label ?: it.language },
        audio = selected(C.TRACK_TYPE_AUDIO)?.let { it.label ?: it.language },
        quality = selected(C.TRACK_TYPE_VIDEO)?.takeIf { it.height != Format.NO_VALUE }?.let { "${it.height}p" },
    )
}
