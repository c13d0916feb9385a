package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomePageSectionIdFlow(
    private val source: Flow<Preferences>,
    private val impl: MenuLocalDataSourceImpl
) : Flow<Int?> {
    /**
     * Each collection starts its own collection of source and emits one section id per Preferences
     * snapshot, even when the id is unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(HomePageSectionIdCollector(collector, impl))
    }
}
