/*
 * Tests the menu repository over its real local data source, with a Moshi set up like the app's
 * and a download source that returns null. The tests write through the local source's cache
 * methods or the repository's save methods, then read back the first value of the repository's
 * flows. They cover the round trip of the cached tree, favourites and removed items, visibility
 * and order preferences, and how a stored order applies to a server menu that has since changed.
 */
package eu.inmite.prj.ct.ct4.android.features.my

import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDTO
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDestinationDTO
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuLocalDataSourceImpl
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.my.data.api.MenuApiDataSource
import eu.inmite.prj.ct.ct4.android.features.my.data.menuItemDestinationAdapter
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.toDomain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MenuStorageTest {

    /**
     * A section root with a tag child and a URL child, so all three destination kinds pass through
     * the JSON round trip; only the URL child has an icon.
     */
    private val tree = MenuItemDTO(
        id = 1, name = "Sport", position = 0, target = MenuItemDestinationDTO.Section(100, "Sport"),
        children = listOf(
            MenuItemDTO(2, "Fotbal", 0, MenuItemDestinationDTO.Tag(7, "Fotbal"), emptyList(), null),
            MenuItemDTO(3, "Hokej", 1, MenuItemDestinationDTO.Url("/hokej-8"), emptyList(), "icon"),
        ),
        iconSrc = null,
    )

    // The menu cache also holds a Date, which the app's Moshi reads with its own date adapter.
    private val moshi = Moshi.Builder().add(menuItemDestinationAdapter).add(Date::class.java, Rfc3339DateJsonAdapter()).build()
    /**
     * Used both by the repository and by the tests' direct cache writes.
     */
    private val local = MenuLocalDataSourceImpl(ApplicationProvider.getApplicationContext(), moshi)
    /**
     * A download source with no menu; the tests fill the cache themselves.
     */
    private val repository = MenuRepositoryImpl(local, object : MenuApiDataSource {
        override suspend fun downloadMenu(): MenuItemDTO? = null
    })

    @Test
    fun cachedMenuTreeAndFavoriteOrderAreReadBack() = runBlocking {
        // Writes the tree that getMenuTree then reads back.
        local.cacheMenuTree(tree)
        // Section, tag and URL destinations survive the JSON round trip.
        assertEquals(tree, repository.getMenuTree().first())

        // Destructures the domain items as root, football and hockey; the root is not used.
        val (_, football, hockey) = listOf(tree, *tree.children.toTypedArray()).map { it.toDomain() }
        // Hockey is saved before football, so the expected ids 3 then 2 show the saving order is
        // kept.
        repository.saveMenuItemToFavorite(hockey)
        repository.saveMenuItemToFavorite(football)
        assertEquals(listOf(3, 2), repository.getFavoriteItems().first().map { it.id })
        // Moving favourites stores the new order.
        repository.saveFavoriteItems(listOf(football, hockey))
        assertEquals(listOf(2, 3), repository.getFavoriteItems().first().map { it.id })

        // A removed item shows up in the removed list.
        repository.saveMenuItemToRemoved(football)
        assertEquals(listOf(2), repository.getRemovedItems().first().map { it.id })
    }

    @Test
    fun hiddenAndMovedSectionsAreStoredAndReadBack() = runBlocking {
        // A flat menu of football, hockey and then the root without children, which is the order
        // destructured on the next line.
        local.cacheMenu(tree.children + tree.copy(children = emptyList()))
        val (football, hockey, sport) = repository.getMenuStream().first()
        football.isVisible = false
        repository.submitVisibilityChange(football)
        // The preference puts sport first, so the expected ids 1, 2, 3 follow sport, football,
        // hockey.
        repository.updateByUserPreference(listOf(sport, football, hockey))

        val menu = repository.getMenuStream().first()
        assertEquals(listOf(1, 2, 3), menu.map { it.id })
        // Football stays hidden while the order changes.
        assertEquals(listOf(true, false, true), menu.map { it.isVisible })
    }

    @Test
    fun storedOrderStillAppliesAfterTheServerMenuDropsSections() = runBlocking {
        // Positions are zero-based: ids 1 to 4 get positions 0 to 3.
        fun section(id: Int, position: Int) = MenuItemDTO(id, "S$id", position, MenuItemDestinationDTO.Section(id, "S$id"), emptyList(), null)
        // Stores the order 1, 2, 3, 4 as the user's preference.
        repository.updateByUserPreference((1..4).map { section(it, it - 1).toDomain() })
        // Sections 1 and 2 have left the server's menu and section 5 is new at position 3.
        local.cacheMenu(listOf(section(3, 0), section(4, 1), section(5, 3)))

        // Sections 3 and 4 keep their stored order, the missing 1 and 2 drop out, and the new 5
        // follows them.
        assertEquals(listOf(3, 4, 5), repository.getMenuStream().first().map { it.id })
    }
}
