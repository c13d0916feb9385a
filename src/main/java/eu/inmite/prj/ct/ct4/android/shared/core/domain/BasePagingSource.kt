/*
 * Adapts a page-number fetch to Paging 3: load asks fetchData for the keyed page and attaches the
 * neighbouring page numbers, and getRefreshKey picks the page around the anchor position.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.domain

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages are numbered from 1. A page shorter than [pageSize] is the last one; an exception from
 * [fetchData] becomes a LoadResult.Error.
 */
abstract class BasePagingSource<T : Any> : PagingSource<Int, T>() {
    abstract val pageSize: Int

    abstract suspend fun fetchData(page: Int): List<T>

    /**
     * The page's own number is recovered from a neighbour: prevKey 2 gives 3, and with no prevKey,
     * nextKey 2 gives 1. The result is null when nothing is anchored.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it) }
            ?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return try {
            val data = fetchData(page)
            // With pageSize 20, a full page 3 gets keys 2 and 4, while 15 items end the list with
            // nextKey null.
            LoadResult.Page(
                data = data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (data.size < pageSize) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
