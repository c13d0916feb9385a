/*
 * Declares a suspending lookup of a planned program by integer id, with a nullable result.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

interface GetPlannedProgramByIdUseCase {
    suspend operator fun invoke(plannedProgramId: Int): ProgramComponent?
}
