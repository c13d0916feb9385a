/*
 * Declares the suspend calls that load planned programs and single videos; the three filtered
 * queries share the same optional limit, section and tag parameters.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.data

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

interface ProgramDataSource {
    /**
     * Defaults to fourteen days when a caller omits the count.
     */
    suspend fun getPlannedProgramsForDays(
        numberOfDays: Long = 14
    ): List<ProgramComponent>

    /**
     * Each filter defaults to null, so callers may pass only the ones they need.
     */
    suspend fun getLivePlannedPrograms(
        maxCount: Int? = null,
        sectionIds: List<String>? = null,
        tagIds: List<String>? = null
    ): List<ProgramComponent>

    suspend fun getLiveAndUpcomingPlannedPrograms(
        maxCount: Int? = null,
        sectionIds: List<String>? = null,
        tagIds: List<String>? = null
    ): List<ProgramComponent>

    suspend fun getPlannedProgramById(programId: Int): ProgramComponent

    suspend fun getUpcomingPlannedPrograms(
        maxCount: Int? = null,
        sectionIds: List<String>? = null,
        tagIds: List<String>? = null
    ): List<ProgramComponent>

    suspend fun getVideoById(videoId: String): VideoDefinition
}
