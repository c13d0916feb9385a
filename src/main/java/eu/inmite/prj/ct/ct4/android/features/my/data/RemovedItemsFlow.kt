/*
 * Turns a DataStore Preferences flow into a cold flow of integer id lists.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemovedItemsFlow(
    private val upstream: Flow<Preferences>,
    private val dataSource: MenuLocalDataSourceImpl,
) : Flow<List<Int>> {
    override suspend fun collect(collector: FlowCollector<List<Int>>) {
        // Each collect wraps the downstream collector in a new RemovedItemsCollector, which
        // receives every upstream Preferences emission.
        upstream.collect(RemovedItemsCollector(collector, dataSource))
    }
}
