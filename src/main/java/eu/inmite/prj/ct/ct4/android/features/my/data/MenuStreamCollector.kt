/*
 * Turns each Preferences snapshot into a nullable MenuCache by decoding the JSON string under
 * keyRawMenuCache with dataSource.adapter, then passes it to the downstream collector that
 * MenuStreamFlow supplies.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuCache

import kotlinx.coroutines.flow.FlowCollector

internal class MenuStreamCollector(
    private val collector: FlowCollector<MenuCache?>,
    private val dataSource: MenuLocalDataSourceImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[dataSource.keyRawMenuCache]
        // A missing key still emits null rather than skipping the snapshot.
        val cache = if (raw != null) dataSource.adapter.fromJson(raw) else null
        collector.emit(cache)
    }
}
