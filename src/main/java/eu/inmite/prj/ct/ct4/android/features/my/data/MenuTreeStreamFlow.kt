/*
 * Presents a Preferences flow as a Flow of MenuItemDTO by routing each collection through a new
 * MenuTreeStreamCollector; nothing is read until collect runs.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MenuTreeStreamFlow(
    private val upstream: Flow<Preferences>,
    private val dataSource: MenuLocalDataSourceImpl
) : Flow<MenuItemDTO?> {
    override suspend fun collect(collector: FlowCollector<MenuItemDTO?>) {
        // Exceptions thrown while decoding propagate out of this collect call.
        upstream.collect(MenuTreeStreamCollector(collector, dataSource))
    }
}
