package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect starts its own upstream collection and emits once per snapshot, even when the id is
 * unchanged.
 */
internal class HomePageSectionIdFlow(
    private val upstream: Flow<Preferences>,
    private val dataSource: MenuLocalDataSourceImpl
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(HomePageSectionIdCollector(collector, dataSource))
    }
}
