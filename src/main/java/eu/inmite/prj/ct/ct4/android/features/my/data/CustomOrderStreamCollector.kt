/*
 * Maps each Preferences snapshot to the custom order stored under impl.keyCustomOrderCache as a
 * comma-separated string, then emits the parsed list downstream.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class CustomOrderStreamCollector(
    private val collector: FlowCollector<List<Int>?>,
    private val impl: MenuLocalDataSourceImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val orderStr = value[impl.keyCustomOrderCache]
        // A stored "3,1,2" becomes [3, 1, 2] and an empty string becomes an empty list. A missing
        // key emits null. Non-numeric parts throw NumberFormatException.
        val list = orderStr?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.toInt() } ?: orderStr?.let { emptyList<Int>() }
        collector.emit(list)
    }
}
