/*
 * Presents a Preferences flow as a cold Flow of MenuCache: each collect call subscribes to
 * upstream again with its own MenuStreamCollector, so decoding runs once per snapshot per
 * collector.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuCache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MenuStreamFlow(
    private val upstream: Flow<Preferences>,
    private val dataSource: MenuLocalDataSourceImpl
) : Flow<MenuCache?> {
    override suspend fun collect(collector: FlowCollector<MenuCache?>) {
        // Suspends until upstream completes or the caller is cancelled.
        upstream.collect(MenuStreamCollector(collector, dataSource))
    }
}
