/*
 * Turns every Preferences snapshot into the menu tree by decoding the JSON under keyMenuTree with
 * menuTreeAdapter, and forwards it to the collector MenuTreeStreamFlow supplies.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class MenuTreeStreamCollector(
    private val collector: FlowCollector<MenuItemDTO?>,
    private val dataSource: MenuLocalDataSourceImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[dataSource.keyMenuTree]
        // When the key is absent, null is still emitted, so collectors see a removal as null.
        val tree = if (raw != null) dataSource.menuTreeAdapter.fromJson(raw) else null
        collector.emit(tree)
    }
}
