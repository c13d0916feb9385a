/*
 * Declares video lookups by SIDP list or by tag and section ids, each in an unpaged and a paged
 * overload. Every method may return null, and only the paged SIDP lookup can order results newest
 * first.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.data

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

interface VideoContentRepository {
    suspend fun getVideosBySidp(sidps: List<String>, channel: String): List<VideoDefinition>?

    suspend fun getVideosBySidp(
        sidps: List<String>,
        channel: String?,
        page: Int,
        pageSize: Int,
        orderByNewest: Boolean = false
    ): List<VideoDefinition>?

    suspend fun getVideosByTagsOrSections(
        tagIds: List<Int>?,
        sectionIds: List<Int>?,
        maxCount: Int?
    ): List<VideoDefinition>?

    suspend fun getVideosByTagsOrSections(
        tagIds: List<Int>?,
        sectionIds: List<Int>?,
        page: Int,
        pageSize: Int
    ): List<VideoDefinition>?
}
