/*
 * Implements the live-TV repository by forwarding each call unchanged to one of two data sources,
 * with no state, caching or mapping of its own. Broadcast and daily-program lookups go to the TV
 * program source. Planned programs and videos come from the shared program source. Results and
 * exceptions from either source pass straight through to callers.
 */
package eu.inmite.prj.ct.ct4.android.features.live.data

import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.shared.data.program.ProgramDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import java.time.LocalDate

/**
 * Implementation of [TvProgramRepository].
 * Delegates all data operations to the corresponding data sources.
 *
 * @property tvProgramDataSource for fetching TV program-related data.
 * @property programDataSource for fetching program related data.
 */
internal class TvProgramRepositoryImpl(
    private val tvProgramDataSource: TvProgramDataSource,
    private val programDataSource: ProgramDataSource,
) : TvProgramRepository {
    /**
     * cardWidth is passed through unchanged, so any sizing it drives happens in the data source.
     */
    override suspend fun getCurrentBroadcast(cardWidth: Int): CurrentBroadcast =
        tvProgramDataSource.getCurrentBroadcast(cardWidth)

    override suspend fun getTvProgram(
        date: LocalDate,
        imageWidth: Int,
    ): TvProgram =
        tvProgramDataSource.getTvProgram(date, imageWidth)

    /**
     * Null maxCount, sectionIds or tagIds are forwarded as null. The live, live-and-upcoming and
     * upcoming queries share this parameter shape and differ only in which source method they
     * call.
     */
    override suspend fun getLivePlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?,
    ): List<ProgramComponent> =
        programDataSource.getLivePlannedPrograms(maxCount, sectionIds, tagIds)

    override suspend fun getLiveAndUpcomingPlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?,
    ): List<ProgramComponent> =
        programDataSource.getLiveAndUpcomingPlannedPrograms(maxCount, sectionIds, tagIds)

    override suspend fun getUpcomingPlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?,
    ): List<ProgramComponent> =
        programDataSource.getUpcomingPlannedPrograms(maxCount, sectionIds, tagIds)

    /**
     * No day range is passed here, because the source's per-days variant chooses the days itself.
     */
    override suspend fun getPlannedPrograms(): List<ProgramComponent> =
        programDataSource.getPlannedProgramsForDays()

    /**
     * The result is a non-null component, so handling of an unknown id is left to the data source.
     */
    override suspend fun getPlannedProgramById(plannedProgramId: Int): ProgramComponent =
        programDataSource.getPlannedProgramById(plannedProgramId)

    override suspend fun getVideoById(videoId: String): VideoDefinition =
        programDataSource.getVideoById(videoId)
}
