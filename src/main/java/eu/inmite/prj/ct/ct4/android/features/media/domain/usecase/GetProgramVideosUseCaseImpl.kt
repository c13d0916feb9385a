/*
 * Passes the three Params fields unchanged to the repository and returns its video list as is,
 * with no filtering, limiting or sorting of its own.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.media.domain.data.MediaRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

/**
 * Implementation of [GetProgramVideosUseCase].
 * Delegates to the repository.
 */
class GetProgramVideosUseCaseImpl(
    private val repository: MediaRepository,
) : GetProgramVideosUseCase {

    override suspend fun invoke(
        params: GetProgramVideosUseCase.Params,
    ): List<VideoDefinition> {
        // A null maxCount is forwarded as null.
        return repository.getProgramVideosById(
            sidps = params.sidps,
            maxCount = params.maxCount,
            orderByNewest = params.orderByNewest,
        )
    }
}
