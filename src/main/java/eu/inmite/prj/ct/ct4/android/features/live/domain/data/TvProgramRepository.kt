/*
 * Declares the suspend data source the live feature relies on. It covers a day's TV program and
 * the current broadcast, each sized by a width, and lists of planned programs narrowed by optional
 * count, section and tag filters. It also offers single lookups by planned-program id and by video
 * id.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.data

import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import java.time.LocalDate

interface TvProgramRepository {
    suspend fun getTvProgram(
        date: LocalDate,
        imageWidth: Int,
    ): TvProgram

    suspend fun getCurrentBroadcast(cardWidth: Int): CurrentBroadcast

    suspend fun getPlannedPrograms(): List<ProgramComponent>

    /**
     * The live, live-and-upcoming and upcoming queries share the same three optional filters, each
     * defaulting to null; the use cases below pass them through unchanged.
     */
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

    suspend fun getUpcomingPlannedPrograms(
        maxCount: Int? = null,
        sectionIds: List<String>? = null,
        tagIds: List<String>? = null,
    ): List<ProgramComponent>

    /**
     * The nullable result leaves room for an id that matches no planned program.
     */
    suspend fun getPlannedProgramById(plannedProgramId: Int): ProgramComponent?

    suspend fun getVideoById(videoId: String): VideoDefinition
}
