/*
 * Serves the user's menu by combining a locally stored tree with a background download from the
 * API. getMenuTree and downloadMenu start the download, and downloadMenuFromAPI writes the result
 * into the local source, which backs every stream here. getMenuStream merges three local streams
 * (menu, hidden ids, custom order) into one ordered list with visibility flags. The user's order
 * and visibility edits go back to the local source, and resetMenuItemsOrder replaces the custom
 * order with the default system order.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import eu.inmite.prj.ct.ct4.android.features.my.data.api.MenuApiDataSource
import eu.inmite.prj.ct.ct4.android.features.my.domain.MenuRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.toDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MenuRepositoryImpl(
    private val localDataSource: MenuLocalDataSource,
    private val remoteDataSource: MenuApiDataSource
) : MenuRepository {

    /**
     * The download starts before the local stream is returned, so callers get the stored tree at
     * once; the download's result reaches them only through the local source, after cacheMenuTree
     * writes it.
     */
    override fun getMenuTree(): Flow<MenuItemDTO?> {
        downloadMenu()
        return localDataSource.getMenuTreeStream()
    }

    override fun getRemovedItems(): Flow<List<MenuItem>> {
        return localDataSource.getRemovedItems()
    }

    override suspend fun saveMenuItemToRemoved(item: MenuItem) {
        localDataSource.saveMenuItemToRemoved(item)
    }

    override suspend fun setRemovedItemsByIds(ids: List<Int>) {
        localDataSource.setRemovedItemsByIds(ids)
    }

    override fun getFavoriteItems(): Flow<List<MenuItem>> {
        return localDataSource.getFavoriteItems()
    }

    override suspend fun saveMenuItemToFavorite(item: MenuItem) {
        localDataSource.saveMenuItemToFavorite(item)
    }

    override suspend fun saveFavoriteItems(items: List<MenuItem>) {
        localDataSource.saveFavoriteItems(items)
    }

    override suspend fun resetMenuItems() {
        localDataSource.resetMenuItems()
    }

    override suspend fun downloadMenuFromAPI() {
        try {
            // A null response leaves the cache untouched; any exception is printed and swallowed,
            // so callers never see a failed download.
            val menuItemDTO = remoteDataSource.downloadMenu() ?: return
            localDataSource.cacheMenuTree(menuItemDTO)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getHomePageSectionId(): Flow<Int?> {
        return localDataSource.getHomePageSectionId()
    }

    /**
     * Blocks the calling thread until the local source answers, and is declared to throw
     * InterruptedException for Java callers.
     */
    @Throws(InterruptedException::class)
    override fun getHomePageSectionIdBlocking(): Int? {
        return localDataSource.getHomePageSectionIdBlocking()
    }

    private var madeSomeChange = false

    override fun getMenuStream(): Flow<List<MenuItem>> {
        val menuFlow = localDataSource.getMenuStream()
        return combine(
            menuFlow.map { it?.items?.map(MenuItemDTO::toDomain) },
            localDataSource.getHiddenItemsStream(),
            localDataSource.getCustomOrderStream()
        ) { items, hidden, customOrder ->
            val list = items ?: emptyList()
            val hiddenList = hidden ?: emptyList()
            val order = customOrder ?: emptyList()

            // Mutates the domain items in place: an item is visible unless its id appears in the
            // hidden list.
            list.forEach {
                it.isVisible = !hiddenList.contains(it.id)
            }

            // Items in the custom order come first in that order; the rest are inserted at their system positions
            val mergedMenu = list.toMutableList()
            val menuWithoutCustomOrder = mergedMenu.filterNot { order.contains(it.id) }
            val menuWithCustomOrder = mergedMenu.filter { order.contains(it.id) }

            val finalMenu = mutableListOf<MenuItem>()
            order.forEach { orderId ->
                menuWithCustomOrder.find { it.id == orderId }?.let { finalMenu.add(it) }
            }

            // With order [5,3] and unordered items 1 (position 0) and 7 (position 3), the list
            // starts as [5,3]. Item 1 is inserted at index 0, giving [1,5,3]. Item 7 is appended,
            // because 2 > 3 fails, giving [1,5,3,7].
            menuWithoutCustomOrder.forEach {
                if (order.size > it.systemPosition && it.systemPosition <= finalMenu.size) {
                    finalMenu.add(it.systemPosition, it)
                } else {
                    finalMenu.add(it)
                }
            }
            finalMenu
        }
    }

    override suspend fun updateByUserPreference(items: List<MenuItem>) {
        madeSomeChange = true
        localDataSource.updateByUserPreference(items)
    }

    override suspend fun submitVisibilityChange(item: MenuItem) {
        madeSomeChange = true
        localDataSource.submitVisibilityChange(item)
    }

    override fun downloadMenu() {
        // Launched on a fresh IO scope that no caller's lifecycle owns, so getMenuTree returns
        // without waiting and nothing cancels the download.
        CoroutineScope(Dispatchers.IO).launch {
            downloadMenuFromAPI()
        }
    }

    override suspend fun resetMenuItemsOrder(callback: (List<MenuItem>) -> Unit) {
        // Only the first emission is used. If the stream ends without a value or emits null,
        // nothing is saved and callback is never called.
        localDataSource.getMenuStream().firstOrNull()?.let {
            // Sorting by systemPosition restores the default order. That order is saved through
            // updateByUserPreference before callback receives the same list.
            val items = it.items.map(MenuItemDTO::toDomain).sortedBy { item -> item.systemPosition }
            updateByUserPreference(items)
            callback(items)
            madeSomeChange = true
        }
    }
}
