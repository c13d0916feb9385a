/*
 * Calls the repository's live query with no arguments, so all three of its filters stay at their
 * null defaults.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

class GetLiveProgramsUseCaseImpl(
    private val repository: TvProgramRepository,
) : GetLiveProgramsUseCase {
    override suspend fun invoke(): List<ProgramComponent> =
        repository.getLivePlannedPrograms()
}
