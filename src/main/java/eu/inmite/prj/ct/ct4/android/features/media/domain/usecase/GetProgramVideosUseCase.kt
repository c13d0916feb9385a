package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

/**
 * Use case for retrieving program video definitions by their SIDPs.
 */
interface GetProgramVideosUseCase {

    /**
     * maxCount is nullable and orderByNewest defaults to false, so callers only need to supply the
     * SIDPs.
     */
    suspend operator fun invoke(params: Params): List<VideoDefinition>

    /**
     * @param sidps List of SIDPs of the videos to retrieve.
     * @param maxCount Maximum number of videos to return.
     * @param orderByNewest Whether the videos are ordered from the newest.
     */
    data class Params(
        val sidps: List<String>,
        val maxCount: Int?,
        val orderByNewest: Boolean = false,
    )
}
