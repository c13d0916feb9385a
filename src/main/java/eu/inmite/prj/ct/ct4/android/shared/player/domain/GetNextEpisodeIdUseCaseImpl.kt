/*
 * Implements the next-episode use case by passing the episode id and card width to the video
 * repository and returning its result, null included, unchanged.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain

import cz.alvivel.ivysilani.player.domain.NextEpisode

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

class GetNextEpisodeIdUseCaseImpl(
    private val videoRepository: VideoRepository,
) : GetNextEpisodeUseCase {

    override suspend fun invoke(
        episodeId: VideoId,
        cardWidth: Int,
    ): NextEpisode? {
        return videoRepository.getNextEpisode(episodeId, cardWidth)
    }

}
