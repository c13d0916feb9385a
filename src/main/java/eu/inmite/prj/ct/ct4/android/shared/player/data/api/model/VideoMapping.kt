/*
 * Maps MediumMetaQuery results onto the player's domain types: the next-episode teaser, the
 * episode with its images, and its index entries.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import cz.valnovia.sport.vecko.MediumMetaQuery
import cz.alvivel.ivysilani.player.domain.NextEpisode
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.Episode
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.EpisodeImages
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoIndex
import java.time.Duration

/**
 * idec becomes the id, and only the card image is carried over.
 */
internal fun MediumMetaQuery.NextEpisode.toDomain() = NextEpisode(
    id = this.idec,
    imageUrl = this.images.card,
    title = this.title,
    isPlayable = this.isPlayable
)

/**
 * A null index list stays null instead of becoming empty, and every index receives the parent
 * show's title. EpisodeImages gets only the card image, with null in its second slot.
 */
internal fun MediumMetaQuery.Data.toDomain() = Episode(
    title = this.mediaMeta.title,
    showTitle = this.mediaMeta.show.title,
    indexes = this.mediaMeta.indexes?.map { it.toDomain(showTitle = this.mediaMeta.show.title) },
    description = this.mediaMeta.description,
    images = EpisodeImages(card = this.mediaMeta.images.card, null),
)

/**
 * The times are read as whole seconds, so a startTime of 90 becomes a Duration of 1 minute 30
 * seconds.
 */
private fun MediumMetaQuery.Index.toDomain(showTitle: String) = VideoIndex(
    id = this.id,
    title = this.title,
    showTitle = showTitle,
    description = this.description,
    imageUrl = this.imageUrl,
    duration = Duration.ofSeconds(this.duration.toLong()),
    startTime = Duration.ofSeconds(this.startTime.toLong()),
    stopTime = Duration.ofSeconds(this.stopTime.toLong()),
    visibleInPlayer = this.visibleInPlayer
)
