/*
 * Contract for fetching live and upcoming planned programs, with every filter optional and null by
 * default.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

interface GetLiveAndUpcomingPlannedProgramsUseCase {
    suspend operator fun invoke(
        maxCount: Int? = null,
        sectionIds: List<String>? = null,
        tagIds: List<String>? = null,
    ): List<ProgramComponent>
}
