/*
 * Serves the media feature's repository calls by forwarding each one to one of two data sources:
 * program listings come from the program data source, and videos by sidp come from the video
 * content data source. The class keeps no state, and results pass through unchanged.
 */
package eu.inmite.prj.ct.ct4.android.features.media.data

import eu.inmite.prj.ct.ct4.android.features.media.domain.data.MediaRepository
import eu.inmite.prj.ct.ct4.android.shared.data.program.ProgramDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.videocontent.VideoContentDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import java.time.LocalDate

class MediaRepositoryImpl(
    private val programDataSource: ProgramDataSource,
    private val videoContentDataSource: VideoContentDataSource
) : MediaRepository {

    override suspend fun getPastPrograms(maxCount: Int?): List<ProgramComponent> {
        return programDataSource.getPastPrograms(maxCount)
    }

    /**
     * The sidps pass through as given, while the second argument (null) and the page number (1)
     * are fixed, so only maxCount and orderByNewest change the result and later pages cannot be
     * reached from here.
     */
    override suspend fun getProgramVideosById(
        sidps: List<String>,
        maxCount: Int?,
        orderByNewest: Boolean
    ): List<VideoDefinition> {
        // Always requests the first page; a missing result yields an empty list
        return videoContentDataSource.getVideosBySidp(
            sidps,
            null,
            1,
            maxCount,
            orderByNewest
        ) ?: emptyList()
    }

    override suspend fun getProgramRecordsForDate(date: LocalDate): List<ProgramComponent> {
        return programDataSource.getProgramRecordsForDay(date)
    }
}
