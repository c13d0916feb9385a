/*
 * Declares the suspending contract for loading broadcast programs as ProgramComponent lists by
 * time window, day or past range, plus single lookups of a program by id and of a VideoDefinition
 * by video id. Filters default to null, so callers can leave them out.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.program

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import java.time.LocalDate

interface ProgramDataSource {
    suspend fun getUpcomingPlannedPrograms(
        maxCount: Int? = null,
        sectionIds: List<String>? = null,
        tagIds: List<String>? = null,
    ): List<ProgramComponent>

    suspend fun getLivePlannedPrograms(
        maxCount: Int? = null,
        sectionIds: List<String>? = null,
        tagIds: List<String>? = null,
    ): List<ProgramComponent>

    suspend fun getLiveAndUpcomingPlannedPrograms(
        maxCount: Int? = null,
        sectionIds: List<String>? = null,
        tagIds: List<String>? = null,
    ): List<ProgramComponent>

    suspend fun getProgramRecordsForDay(date: LocalDate): List<ProgramComponent>

    /**
     * numberOfDays defaults to 14 when omitted and is a Long, unlike the Int counts used
     * elsewhere.
     */
    suspend fun getPlannedProgramsForDays(numberOfDays: Long = 14): List<ProgramComponent>
    /**
     * Unlike the other list queries, maxCount has no default here, so callers must pass it, even
     * as null.
     */
    suspend fun getPastPrograms(maxCount: Int?): List<ProgramComponent>

    suspend fun getVideoById(videoId: String): VideoDefinition

    suspend fun getPlannedProgramById(programId: Int): ProgramComponent
}
