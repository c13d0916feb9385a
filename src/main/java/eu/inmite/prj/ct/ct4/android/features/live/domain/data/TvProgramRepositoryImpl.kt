/*
 * Implements the repository by forwarding each call to one of two data sources: the current
 * broadcast and day schedules go to the TV program source, and planned programs and videos go to
 * the program source. It adds no caching, mapping or error handling, so exceptions from a source
 * reach the caller unchanged.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.data

import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import java.time.LocalDate

class TvProgramRepositoryImpl(
    private val tvProgramDataSource: TvProgramDataSource,
    private val programDataSource: ProgramDataSource
) : TvProgramRepository {
    override suspend fun getPlannedPrograms(): List<ProgramComponent> {
        // Passes fourteen explicitly, matching the source's default, so changing that default
        // alone would not change this result.
        return programDataSource.getPlannedProgramsForDays(numberOfDays = 14)
    }

    override suspend fun getLivePlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?
    ): List<ProgramComponent> {
        // Arguments are forwarded by position, so maxCount, sectionIds and tagIds must stay in the
        // same order on both interfaces.
        return programDataSource.getLivePlannedPrograms(maxCount, sectionIds, tagIds)
    }

    override suspend fun getLiveAndUpcomingPlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?
    ): List<ProgramComponent> {
        return programDataSource.getLiveAndUpcomingPlannedPrograms(maxCount, sectionIds, tagIds)
    }

    /**
     * The return is declared nullable, although the source's own return type is non-null.
     */
    override suspend fun getPlannedProgramById(plannedProgramId: Int): ProgramComponent? {
        return programDataSource.getPlannedProgramById(plannedProgramId)
    }

    override suspend fun getUpcomingPlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?
    ): List<ProgramComponent> {
        return programDataSource.getUpcomingPlannedPrograms(maxCount, sectionIds, tagIds)
    }

    override suspend fun getVideoById(videoId: String): VideoDefinition {
        return programDataSource.getVideoById(videoId)
    }

    override suspend fun getCurrentBroadcast(cardWidth: Int): CurrentBroadcast {
        return tvProgramDataSource.getCurrentBroadcast(cardWidth)
    }

    override suspend fun getTvProgram(date: LocalDate, imageWidth: Int): TvProgram {
        return tvProgramDataSource.getTvProgram(date, imageWidth)
    }
}
