/*
 * Checks how the saved-articles paging source splits its id list into lookups. A stub use case
 * records each chunk of ids it is asked for and returns nothing. A second stub throws, to check
 * that the failure comes back as a LoadResult.Error instead of propagating.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.savedarticles

import androidx.paging.PagingSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetArticlesByIdsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SavedArticlesPagingSourceTest {
    /**
     * Every chunk passed to the stub, in call order.
     */
    private val requested = mutableListOf<List<String>>()
    /**
     * 31 ids: one full chunk of 30 and a remainder of 1.
     */
    private val ids = (1..31).map { it.toString() }
    private val source = SavedArticlesPagingSource(ids, object : GetArticlesByIdsUseCase {
        override suspend fun invoke(ids: List<String>): List<ArticleItem> {
            requested += ids
            return emptyList()
        }
    })

    private fun load(key: Int?) = runBlocking {
        // A Refresh with load size 30 and placeholders off. A null key stands for the first page.
        source.load(PagingSource.LoadParams.Refresh(key, 30, false))
    }

    @Test
    fun savedIdsArePagedInChunksOfThirty() {
        val first = load(null) as PagingSource.LoadResult.Page
        // A null key loads ids 1 to 30 in one call to the use case.
        assertEquals((1..30).map { it.toString() }, requested.single())
        // The first page has no previous key.
        assertNull(first.prevKey)
        // The use case returned fewer items than a page, so paging stops.
        assertNull(first.nextKey)

        // Key 2 asks for the second chunk, ids from index 30 on, which is only "31".
        load(2)
        assertEquals(listOf("31"), requested.last())
    }

    @Test
    fun aFailingLookupBecomesAnErrorResult() {
        val failing = SavedArticlesPagingSource(listOf("1"), object : GetArticlesByIdsUseCase {
            override suspend fun invoke(ids: List<String>): List<ArticleItem> = throw IllegalStateException("offline")
        })
        val result = runBlocking { failing.load(PagingSource.LoadParams.Refresh(null, 30, false)) }
        // The thrown exception does not escape load.
        assertTrue(result is PagingSource.LoadResult.Error)
    }
}
