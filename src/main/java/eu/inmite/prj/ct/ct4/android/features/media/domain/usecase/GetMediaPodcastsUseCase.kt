/*
 * Defines how configured podcast entries become podcast strips, with each strip's video list
 * capped by one shared maxCount.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.media.domain.model.PodcastStrip
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.MediaPodcast

interface GetMediaPodcastsUseCase {
    suspend operator fun invoke(params: Params): List<PodcastStrip>

    data class Params(
        val data: List<MediaPodcast>,
        val maxCount: Int
    )
}
