/*
 * Implements the video lookups by forwarding each overload to VideoContentDataSource with named
 * arguments, passing null results through. The unpaged SIDP lookup reuses the data source's paged
 * call with null page and page size. The tag or section lookups map to two different data source
 * overloads, one limited by maxCount and one paged.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.data

import eu.inmite.prj.ct.ct4.android.shared.data.videocontent.VideoContentDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

class VideoContentRepositoryImpl(
    private val dataSource: VideoContentDataSource
) : VideoContentRepository {
    override suspend fun getVideosByTagsOrSections(
        tagIds: List<Int>?,
        sectionIds: List<Int>?,
        maxCount: Int?
    ): List<VideoDefinition>? {
        return dataSource.getVideosByTagsOrSections(
            tagIds = tagIds,
            sectionIds = sectionIds,
            maxCount = maxCount
        )
    }

    override suspend fun getVideosByTagsOrSections(
        tagIds: List<Int>?,
        sectionIds: List<Int>?,
        page: Int,
        pageSize: Int
    ): List<VideoDefinition>? {
        return dataSource.getVideosByTagsOrSections(
            tagIds = tagIds,
            sectionIds = sectionIds,
            page = page,
            pageSize = pageSize
        )
    }

    override suspend fun getVideosBySidp(sidps: List<String>, channel: String): List<VideoDefinition>? {
        // Passing null page and pageSize is the only way this variant differs from the paged one.
        // orderByNewest is not passed here, so the data source's default applies.
        return dataSource.getVideosBySidp(sidps = sidps, channel = channel, page = null, pageSize = null)
    }

    /**
     * The default of false for orderByNewest is declared in the interface. Kotlin overrides cannot
     * restate it, so calls made through this class get the same default.
     */
    override suspend fun getVideosBySidp(
        sidps: List<String>,
        channel: String?,
        page: Int,
        pageSize: Int,
        orderByNewest: Boolean
    ): List<VideoDefinition>? {
        return dataSource.getVideosBySidp(
            sidps = sidps,
            channel = channel,
            page = page,
            pageSize = pageSize,
            orderByNewest = orderByNewest
        )
    }
}
