/*
 * Implements the episode lookup by passing both arguments straight to VideoRepository.getEpisode
 * and returning its result, including null.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.Episode

class GetEpisodeUseCaseImpl(
    private val videoRepository: VideoRepository
) : GetEpisodeUseCase {

    override suspend fun invoke(episodeId: String, cardWidth: Int): Episode? =
        videoRepository.getEpisode(episodeId, cardWidth)

}
