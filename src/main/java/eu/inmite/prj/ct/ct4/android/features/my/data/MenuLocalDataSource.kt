package eu.inmite.prj.ct.ct4.android.features.my.data

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuCache
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import kotlinx.coroutines.flow.Flow

interface MenuLocalDataSource {
  /**
   * Stream of the cached menu tree.
   */
  fun getMenuTreeStream(): Flow<MenuItemDTO?>

  /**
   * Stream of cached menu in domain model.
   */
  fun getMenuStream(): Flow<MenuCache?>

  /**
   * Stream of favorite items in domain model.
   */
  fun getFavoriteItems(): Flow<List<MenuItem>>

  /**
   * Stream of removed items in domain model.
   */
  fun getRemovedItems(): Flow<List<MenuItem>>

  /**
   * Flow of ids of hidden menu items.
   */
  fun getHiddenItemsStream(): Flow<List<Int>>

  /**
   * Flow of menu item ids in the user's custom order.
   */
  fun getCustomOrderStream(): Flow<List<Int>>

  /**
   * Stream of homepage section id.
   */
  fun getHomePageSectionId(): Flow<Int?>

  /**
   * Marks the menu items with the given ids as removed.
   */
  suspend fun setRemovedItemsByIds(ids: List<Int>)

  /**
   * Cache menu object.
   */
  suspend fun cacheMenu(menu: List<MenuItemDTO>)

  /**
   * Cache menu tree.
   */
  suspend fun cacheMenuTree(menuTree: MenuItemDTO)

  /**
   * Cache homepage section id.
   */
  suspend fun cacheHomepageSectionId(id: Int)

  /**
   * Saves the favorite menu items.
   */
  suspend fun saveFavoriteItems(items: List<MenuItem>)

  /**
   * Saves a single menu item as favorite.
   */
  suspend fun saveMenuItemToFavorite(item: MenuItem)

  /**
   * Saves a single menu item as removed.
   */
  suspend fun saveMenuItemToRemoved(item: MenuItem)

  suspend fun updateByUserPreference(items: List<MenuItem>)

  /**
   * Resets the menu items.
   */
  suspend fun resetMenuItems()

  suspend fun submitVisibilityChange(item: MenuItem)

  /**
   * @throws InterruptedException
   */
  @Throws(InterruptedException::class)
  fun getHomePageSectionIdBlocking(): Int?
}
