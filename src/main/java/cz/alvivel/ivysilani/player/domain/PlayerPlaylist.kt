/*
 * Holds a playlist's setup, media items and optional rating URL and hit collector. It also derives
 * playback metadata from the first media item.
 */
package cz.alvivel.ivysilani.player.domain

import cz.alvivel.ivysilani.player.analytics.events.HitCollector

data class PlayerPlaylist(
    val setup: Setup,
    val media: List<PlayerMedia>,
    val pegiRatingUrl: String? = null,
    val hitCollector: HitCollector? = null,
) {

    data class Setup(
        val title: String?
    )
}

/**
 * Returns null when media is empty. A null title becomes an empty string.
 */
fun PlayerPlaylist.toPlaybackMetadata(): PlaybackMetadata? {
    return media.firstOrNull()?.let {
        PlaybackMetadata(
            it.metadata.id,
            it.metadata.title ?: "",
            it.metadata.imageUrl
        )
    }
}
