package eu.inmite.prj.ct.ct4.android.features.media.data

import eu.inmite.prj.ct.ct4.android.shared.core.domain.BasePagingSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.video.GetVideosByTagsOrSectionWithPagingUseCase

/**
 * tagIds and sectionIds are forwarded as given, null included.
 */
class VideosPagingSource(
    override val pageSize: Int,
    private val getVideosByTagsOrSectionWithPaging: GetVideosByTagsOrSectionWithPagingUseCase,
    private val tagIds: List<Int>?,
    private val sectionIds: List<Int>?,
) : BasePagingSource() {
    override suspend fun fetchData(page: Int): List<VideoDefinition> {
        // Page size comes from getPageSize() so each request matches the size the paging base
        // reports.
        val params = GetVideosByTagsOrSectionWithPagingUseCase.Params(
            tagIds = tagIds,
            sectionIds = sectionIds,
            page = page,
            pageSize = pageSize
        )

        // A null result from the use case becomes an empty page instead of a null.
        return getVideosByTagsOrSectionWithPaging.invoke(params) ?: emptyList()
    }
}
