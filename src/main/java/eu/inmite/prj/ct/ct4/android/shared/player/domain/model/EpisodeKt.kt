/*
 * Converts an episode into playback metadata. The show title fills both subtitle and showTitle,
 * and the card image becomes the picture. There is no show id and no start or end time.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlaybackSegment

/**
 * The episode carries no id, so the id is empty; channelLogo is always empty.
 */
fun Episode.toPlaybackMetadata(): PlaybackMetadata {
    return PlaybackMetadata(
        id = "",
        title = title,
        subtitle = showTitle,
        showId = null,
        showTitle = showTitle,
        imageUrl = images.card,
        description = description,
        startsAt = null,
        endsAt = null,
        channelLogo = "",
        indexes = indexes?.filter { it.visibleInPlayer }?.map {
            // Segments are built only for indexes flagged visibleInPlayer, keeping their order. A
            // null index list yields an empty list, not null.
            PlaybackSegment(
                startTime = it.startTime.seconds,
                duration = it.duration.seconds,
                title = it.title,
                imageUrl = it.imageUrl,
            )
        } ?: emptyList(),
    )
}
