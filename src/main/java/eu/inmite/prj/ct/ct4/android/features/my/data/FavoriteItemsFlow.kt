/*
 * Each collect starts its own collection of source and routes every Preferences snapshot through
 * FavoriteItemsCollector. One favorites list is emitted per snapshot, even when it is unchanged.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteItemsFlow(
    private val source: Flow<Preferences>,
    private val impl: MenuLocalDataSourceImpl
) : Flow<List<FavoriteEntry>> {
    override suspend fun collect(collector: FlowCollector<List<FavoriteEntry>>) {
        source.collect(FavoriteItemsCollector(collector, impl))
    }
}
