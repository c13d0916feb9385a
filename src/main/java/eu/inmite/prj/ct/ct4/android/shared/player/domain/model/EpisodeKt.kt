package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlaybackSegment

/**
 * channelLogoUrl is always empty, and logo, like count and views are always null.
 */
fun Episode.toPlaybackMetadata(): PlaybackMetadata {
    return PlaybackMetadata(
        channelLogoUrl = "",
        title = title,
        subtitle = showTitle,
        logoUrl = null,
        notificationTitle = showTitle,
        artUri = images.card,
        description = description,
        likeCount = null,
        views = null,
        segments = indexes?.filter { it.visibleInPlayer }?.map {
            // Indexes not visible in the player are dropped; start and duration pass through as
            // seconds.
            PlaybackSegment(
                startPosition = it.startTime.seconds,
                duration = it.duration.seconds,
                title = it.title,
                imageUrl = it.imageUrl,
            )
        } ?: emptyList(),
    )
}
