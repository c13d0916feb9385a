/*
 * Checks the local saved-articles store on the Robolectric application context. Saving appends
 * entries in call order and keeps duplicates. Deleting by id removes every entry with that id.
 */
package eu.inmite.prj.ct.ct4.android.shared.data

import androidx.test.core.app.ApplicationProvider
import eu.inmite.prj.ct.ct4.android.shared.data.savedarticles.local.SavedArticlesLocalDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedArticlesLocalDataSourceTest {

    @Test
    fun savedArticlesAreStoredInOrderAndDeletedById() = runBlocking {
        val source = SavedArticlesLocalDataSource(ApplicationProvider.getApplicationContext())
        source.saveArticle(SavedArticle("a1", 1L))
        source.saveArticle(SavedArticle("a2", 2L))
        source.saveArticle(SavedArticle("a1", 3L))
        // a1 is saved twice and listed twice, in save order, so saving never replaces an existing
        // entry.
        assertEquals(listOf("a1", "a2", "a1"), source.getSavedArticlesFlow().first().map { it.id })

        source.deleteArticle("a1")
        // Both a1 entries, with values 1 and 3, are gone, and a2 keeps its value 2.
        assertEquals(listOf(SavedArticle("a2", 2L)), source.getSavedArticlesFlow().first())
    }
}
