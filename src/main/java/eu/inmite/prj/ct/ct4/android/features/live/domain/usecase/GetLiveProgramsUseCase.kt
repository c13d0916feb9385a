/*
 * Contract for fetching live planned programs, taking no filters.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

interface GetLiveProgramsUseCase {
    suspend operator fun invoke(): List<ProgramComponent>
}
