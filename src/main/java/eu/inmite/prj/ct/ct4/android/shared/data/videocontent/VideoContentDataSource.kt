/*
 * Declares the suspending video-list lookups: by tag or section ids with either a maximum count or
 * explicit paging, and by sidp list and channel, where orderByNewest defaults to false.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.videocontent

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

interface VideoContentDataSource {
    suspend fun getVideosByTagsOrSections(tagIds: List<Int>?, sectionIds: List<Int>?, maxCount: Int?): List<VideoDefinition>?
    suspend fun getVideosByTagsOrSections(
        tagIds: List<Int>?,
        sectionIds: List<Int>?,
        page: Int,
        pageSize: Int,
    ): List<VideoDefinition>?

    suspend fun getVideosBySidp(
        sidps: List<String>?,
        channel: String?,
        page: Int?,
        pageSize: Int?,
        orderByNewest: Boolean = false,
    ): List<VideoDefinition>?
}
