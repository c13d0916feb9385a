package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model.PlannedProgramDetailData

interface GetPlannedProgramDetailDataUseCase {
    /**
     * Yields the planned program together with its related programs, videos and articles, or null
     * when the planned program is not found.
     */
    suspend operator fun invoke(params: Params): PlannedProgramDetailData?

    data class Params(
        val plannedProgramId: Int,
    )
}
