/*
 * Implements the planned-program lookup by handing the id straight to the TV program repository
 * and returning its result unchanged, null included.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

class GetPlannedProgramByIdUseCaseImpl(
    private val repository: TvProgramRepository,
) : GetPlannedProgramByIdUseCase {
    override suspend fun invoke(plannedProgramId: Int): ProgramComponent? = repository.getPlannedProgramById(plannedProgramId)
}
