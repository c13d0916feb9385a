/*
 * Keeps the menu feature's local state in one Preferences DataStore named "menu". It stores a JSON
 * menu tree, a timestamped raw menu cache, removed and favorite item ids, hidden ids, a custom
 * order and a homepage section id. Writes do read-modify-write inside a single edit, so each
 * update starts from the latest stored value. Reads map the store's data flow, so any change
 * re-emits. Removed and favorite items are stored as ids only and are resolved against the cached
 * tree when read.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuCache
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.toDomain
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class MenuLocalDataSourceImpl(
    val context: Context,
    val moshi: Moshi
) : MenuLocalDataSource {

    /**
     * Every read and write in this class goes through this single store, so all keys below share
     * one file and one data flow.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "menu")

    /**
     * Gives module-internal code the same store instance that the methods below use.
     */
    internal fun getDataStore(context: Context) = context.dataStore

    internal val keyMenuTree = stringPreferencesKey("menu_tree")
    internal val keyRemovedItems = stringPreferencesKey("removed_items")
    internal val keyFavoriteItems = stringPreferencesKey("favorite_items")
    internal val keyHomepageSectionId = stringPreferencesKey("hp_section_id")

    /**
     * Holds the MenuCache JSON that cacheMenu writes and getMenuStream reads.
     */
    internal val keyRawMenuCache = stringPreferencesKey("menu_cache_tag_section_url")
    /**
     * Hidden ids and custom order are stored as comma-joined strings, not JSON.
     */
    internal val keyHiddenItemsCache = stringPreferencesKey("hidden_items")
    internal val keyCustomOrderCache = stringPreferencesKey("custom_order")

    internal val adapter = moshi.adapter(MenuCache::class.java)
    internal val menuTreeAdapter = moshi.adapter(MenuItemDTO::class.java)

    /**
     * Uses the boxed Integer class because a generic List element type cannot be the primitive
     * int.
     */
    private val removedIdsAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
    )
    private val favoriteEntriesAdapter = moshi.adapter<List<FavoriteEntry>>(
        Types.newParameterizedType(List::class.java, FavoriteEntry::class.java)
    )

    /**
     * A missing key, a null adapter result and malformed JSON all yield an empty list, so a
     * corrupt value reads as "nothing removed" until the next save overwrites it.
     */
    internal fun parseRemovedIds(json: String?): List<Int> =
        try {
            json?.let(removedIdsAdapter::fromJson).orEmpty()
        } catch (e: Exception) {
            emptyList()
        }

    internal fun parseFavoriteEntries(json: String?): List<FavoriteEntry> =
        try {
            json?.let(favoriteEntriesAdapter::fromJson).orEmpty()
        } catch (e: Exception) {
            emptyList()
        }

    private fun serializeRemovedIds(ids: List<Int>): String = removedIdsAdapter.toJson(ids)

    internal fun serializeFavoriteEntries(entries: List<FavoriteEntry>): String =
        favoriteEntriesAdapter.toJson(entries)

    /**
     * Depth-first pre-order search that returns the first node with a matching id; recursion depth
     * equals tree depth.
     */
    private fun findDtoById(root: MenuItemDTO?, id: Int): MenuItemDTO? {
        if (root == null) return null
        if (root.id == id) return root
        for (c in root.children) {
            val f = findDtoById(c, id)
            if (f != null) return f
        }
        return null
    }

    // Normalize: 0..n-1 podľa aktuálneho poradia
    private fun normalizePositions(entries: List<FavoriteEntry>): List<FavoriteEntry> =
        entries.sortedBy { it.position }
            .mapIndexed { index, e -> FavoriteEntry(e.id, index) }

    /**
     * Unlike the removed and favorite parsers, this has no try/catch, so a parse exception from
     * the adapter propagates into the flow.
     */
    override fun getMenuTreeStream(): Flow<MenuItemDTO?> =
        context.dataStore.data.map { prefs ->
            prefs[keyMenuTree]?.let(menuTreeAdapter::fromJson)
        }

    override suspend fun cacheMenuTree(menuTree: MenuItemDTO) {
        context.dataStore.edit { it[keyMenuTree] = menuTreeAdapter.toJson(menuTree) }
    }

    override suspend fun saveMenuItemToRemoved(item: MenuItem) {
        context.dataStore.edit { prefs ->
            val current = parseRemovedIds(prefs[keyRemovedItems])
            // Duplicate ids are ignored, and new ids go to the end, so insertion order is
            // preserved.
            if (item.id !in current) {
                prefs[keyRemovedItems] = serializeRemovedIds(current + item.id)
            }
        }
    }

    /**
     * combine re-emits when either the tree or the id list changes. Results follow stored id
     * order, and ids not found in the tree are dropped.
     */
    override fun getRemovedItems(): Flow<List<MenuItem>> =
        combine(
            getMenuTreeStream(),
            context.dataStore.data.map { prefs -> parseRemovedIds(prefs[keyRemovedItems]) }
        ) { root, ids ->
            if (root == null || ids.isEmpty()) emptyList()
            else ids.mapNotNull { id -> findDtoById(root, id)?.toDomain() }
        }

    override suspend fun setRemovedItemsByIds(ids: List<Int>) {
        context.dataStore.edit { prefs ->
            prefs[keyRemovedItems] = serializeRemovedIds(ids)
        }
    }

    override suspend fun saveMenuItemToFavorite(item: MenuItem) {
        context.dataStore.edit { prefs ->
            val current = parseFavoriteEntries(prefs[keyFavoriteItems])
                .filterNot { it.id == item.id }
            // Filtering first moves an existing favorite to the end. For example, stored
            // [(5,0),(7,1)] plus item 5 becomes [(7,1),(5,1)]; the stable sort keeps 7 first, and
            // normalizing gives [(7,0),(5,1)].
            val newList = current + FavoriteEntry(item.id, current.size) // append na koniec
            prefs[keyFavoriteItems] = serializeFavoriteEntries(normalizePositions(newList))
        }
    }

    /**
     * Replaces the whole favorites list, with positions taken from the list order.
     */
    override suspend fun saveFavoriteItems(items: List<MenuItem>) {
        context.dataStore.edit { prefs ->
            val entries = items.mapIndexed { idx, item -> FavoriteEntry(item.id, idx) }
            prefs[keyFavoriteItems] = serializeFavoriteEntries(entries)
        }
    }

    /**
     * Entries are sorted by stored position before lookup, so the output order follows positions,
     * not the order in the JSON.
     */
    override fun getFavoriteItems(): Flow<List<MenuItem>> =
        combine(
            getMenuTreeStream(),
            context.dataStore.data.map { prefs -> parseFavoriteEntries(prefs[keyFavoriteItems]) }
        ) { root, entries ->
            if (root == null || entries.isEmpty()) emptyList()
            else entries
                .sortedBy { it.position }
                .mapNotNull { e -> findDtoById(root, e.id)?.toDomain() }
        }

    /**
     * Clears only removed and favorite items; the tree, the caches, the hidden ids, the custom
     * order and the homepage id stay.
     */
    override suspend fun resetMenuItems() {
        context.dataStore.edit {
            it.remove(keyRemovedItems)
            it.remove(keyFavoriteItems)
        }
    }

    override fun getMenuStream() =
        context.dataStore.data.map { prefs ->
            prefs[keyRawMenuCache]?.let(adapter::fromJson)
        }

    override fun getHomePageSectionId(): Flow<Int?> =
        context.dataStore.data.map { prefs ->
            prefs[keyHomepageSectionId]?.toIntOrNull()
        }

    /**
     * Blocks the calling thread until the current stored value is read; first() takes one snapshot
     * and then cancels collection.
     */
    @Throws(InterruptedException::class)
    override fun getHomePageSectionIdBlocking(): Int? {
        var result: Int? = null
        runBlocking {
            result = context.dataStore.data.map { prefs ->
                prefs[keyHomepageSectionId]?.toIntOrNull()
            }.first()
        }
        return result
    }

    override fun getHiddenItemsStream(): Flow<List<Int>> =
        context.dataStore.data.map { prefs ->
            val raw = prefs[keyHiddenItemsCache].orEmpty()
            // Non-numeric parts are skipped, for example "3,x,5" gives [3, 5].
            if (raw.isEmpty()) emptyList() else raw.split(",").mapNotNull { it.toIntOrNull() }
        }

    override fun getCustomOrderStream(): Flow<List<Int>> =
        context.dataStore.data.map { prefs ->
            val raw = prefs[keyCustomOrderCache].orEmpty()
            if (raw.isEmpty()) emptyList() else raw.split(",").mapNotNull { it.toIntOrNull() }
        }

    override suspend fun cacheMenu(menu: List<MenuItemDTO>) {
        // The timestamp is taken when the cache is written, not when the menu was fetched.
        val menuCache = MenuCache(Date(), menu)
        context.dataStore.edit { prefs -> prefs[keyRawMenuCache] = adapter.toJson(menuCache) }
    }

    override suspend fun cacheHomepageSectionId(id: Int) {
        context.dataStore.edit { prefs -> prefs[keyHomepageSectionId] = id.toString() }
    }

    /**
     * Example: with "3,5" stored, hiding item 5 leaves "3,5", while showing item 3 gives "5".
     * Showing the last hidden item stores "", which reads back as an empty list.
     */
    override suspend fun submitVisibilityChange(item: MenuItem) {
        context.dataStore.edit { prefs ->
            val hiddenVal = prefs[keyHiddenItemsCache] ?: ""
            val hidden: MutableList<Int> = if (hiddenVal.isEmpty()) {
                mutableListOf()
            } else {
                hiddenVal.split(",").mapNotNull { it.toIntOrNull() }.toMutableList()
            }
            if (item.isVisible) {
                hidden.removeAll { it == item.id }
            } else if (!hidden.contains(item.id)) {
                hidden.add(item.id)
            }
            prefs[keyHiddenItemsCache] = hidden.joinToString(",")
        }
    }

    /**
     * Stores only ids, in list order, and overwrites any earlier order.
     */
    override suspend fun updateByUserPreference(items: List<MenuItem>) {
        context.dataStore.edit { prefs ->
            prefs[keyCustomOrderCache] = items.map { it.id }.joinToString(",")
        }
    }
}
