/*
 * Loads a video definition by id by passing the call straight to the TV program repository, with
 * no caching, mapping or error handling of its own.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

class GetVideoByIdUseCaseImpl(
    private val tvProgramRepository: TvProgramRepository,
) : GetVideoByIdUseCase {

    override suspend operator fun invoke(videoId: String): VideoDefinition {
        return tvProgramRepository.getVideoById(videoId)
    }
}
