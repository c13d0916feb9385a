package eu.inmite.prj.ct.ct4.android.features.media.domain.data

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import java.time.LocalDate

interface MediaRepository {

    /**
     * Returns list of program records that already ended.
     * @param maxCount maximum past records that will be returned
     */
    suspend fun getPastPrograms(maxCount: Int?): List<ProgramComponent>

    /**
     * Accepts several sidps in one call, though the podcast use case passes a single sidp at a
     * time and sets orderByNewest to true.
     */
    suspend fun getProgramVideosById(sidps: List<String>, maxCount: Int?, orderByNewest: Boolean = false): List<VideoDefinition>

    suspend fun getProgramRecordsForDate(date: LocalDate): List<ProgramComponent>
}
