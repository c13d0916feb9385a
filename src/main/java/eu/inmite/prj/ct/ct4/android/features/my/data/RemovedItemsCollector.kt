/*
 * Maps each Preferences snapshot to the removed item ids by passing the raw value under
 * keyRemovedItems, which may be null, to dataSource.parseRemovedIds, then forwards the list.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class RemovedItemsCollector(
    private val collector: FlowCollector<List<Int>>,
    private val dataSource: MenuLocalDataSourceImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The missing-key case is left to parseRemovedIds, because this collector emits a non-null
        // list.
        val removedIds = dataSource.parseRemovedIds(value[dataSource.keyRemovedItems])
        collector.emit(removedIds)
    }
}
