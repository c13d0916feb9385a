/*
 * For each Preferences snapshot, emits the favorites that impl.parseFavoriteEntries builds from
 * the value under impl.keyFavoriteItems, which is null when that key is absent.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteItemsCollector(
    private val collector: FlowCollector<List<FavoriteEntry>>,
    private val impl: MenuLocalDataSourceImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(impl.parseFavoriteEntries(value[impl.keyFavoriteItems]))
    }
}
