/*
 * Forwards the optional count, section and tag filters unchanged to the repository's
 * live-and-upcoming query, adding no logic of its own.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

class GetLiveAndUpcomingPlannedProgramsUseCaseImpl(
    private val repository: TvProgramRepository,
) : GetLiveAndUpcomingPlannedProgramsUseCase {
    /**
     * Overrides cannot restate default values, so callers going through the interface still get
     * null for omitted arguments.
     */
    override suspend fun invoke(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?,
    ): List<ProgramComponent> =
        repository.getLiveAndUpcomingPlannedPrograms(
            maxCount = maxCount,
            sectionIds = sectionIds,
            tagIds = tagIds,
        )
}
