/*
 * Wraps a Preferences flow so that each collect starts a new collection of source and passes every
 * snapshot through CustomOrderStreamCollector, emitting one list per snapshot.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CustomOrderStreamFlow(
    private val source: Flow<Preferences>,
    private val impl: MenuLocalDataSourceImpl
) : Flow<List<Int>?> {
    override suspend fun collect(collector: FlowCollector<List<Int>?>) {
        source.collect(CustomOrderStreamCollector(collector, impl))
    }
}
