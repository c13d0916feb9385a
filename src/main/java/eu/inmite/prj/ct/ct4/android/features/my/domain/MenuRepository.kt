/*
 * Contract for the menu: the full tree, a flat item stream, favorites, removed items, ordering,
 * user preferences and the home page section id. Most operations suspend.
 * getHomePageSectionIdBlocking does not suspend and is declared through @Throws to throw
 * InterruptedException, so Java callers must handle it. resetMenuItemsOrder hands its result to a
 * callback instead of returning it.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain

import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDTO
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem

import kotlinx.coroutines.flow.Flow

interface MenuRepository {
    fun getMenuTree(): Flow<MenuItemDTO?>
    fun getMenuStream(): Flow<List<MenuItem>>
    suspend fun saveFavoriteItems(items: List<MenuItem>)
    suspend fun saveMenuItemToFavorite(item: MenuItem)
    fun getFavoriteItems(): Flow<List<MenuItem>>
    fun getHomePageSectionId(): Flow<Int?>
    @Throws(InterruptedException::class)
    fun getHomePageSectionIdBlocking(): Int?
    fun downloadMenu()
    suspend fun downloadMenuFromAPI()
    suspend fun updateByUserPreference(items: List<MenuItem>)
    suspend fun resetMenuItems()
    suspend fun resetMenuItemsOrder(callback: (List<MenuItem>) -> Unit)
    suspend fun submitVisibilityChange(item: MenuItem)
    fun getRemovedItems(): Flow<List<MenuItem>>
    suspend fun setRemovedItemsByIds(ids: List<Int>)
    suspend fun saveMenuItemToRemoved(item: MenuItem)
}
