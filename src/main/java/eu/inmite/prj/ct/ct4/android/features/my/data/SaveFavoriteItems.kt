/*
 * Writes favorite menu items into mutable preferences as serialized id and position entries,
 * replacing any earlier value under keyFavoriteItems.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.MutablePreferences

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem

internal fun MenuLocalDataSourceImpl.saveFavoriteItems(
    preferences: MutablePreferences,
    items: List<MenuItem>,
) {
    // Position is the list index, so the saved order follows the input list: the third item gets
    // position 2.
    val entries = items.mapIndexed { index, item ->
        FavoriteEntry(id = item.id, position = index)
    }
    preferences[keyFavoriteItems] = serializeFavoriteEntries(entries)
}
