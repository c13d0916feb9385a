/*
 * Supplies pages of VideoDefinition for the given programme ids and optional channel by passing
 * each page request to GetVideosBySidpsWithPageUseCase.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.domain.data

import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.usecase.GetVideosBySidpsWithPageUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.domain.BasePagingSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

class SidpVideosPagingSource(
    private val getVideosBySidpWithPagingUseCase: GetVideosBySidpsWithPageUseCase,
    private val sidps: List<String>,
    private val channelId: String?,
    private val orderByNewest: Boolean = false,
) : BasePagingSource<VideoDefinition>() {
    override val pageSize: Int = 24

    /**
     * A null result from the use case becomes an empty list; the page number is passed on
     * unchanged, together with the fixed filters and ordering.
     */
    override suspend fun fetchData(page: Int) =
        getVideosBySidpWithPagingUseCase(sidps, channelId, page, orderByNewest).orEmpty()
}
