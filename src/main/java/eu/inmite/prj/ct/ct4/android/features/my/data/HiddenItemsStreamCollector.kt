/*
 * Maps each Preferences snapshot to the hidden item ids stored under impl.keyHiddenItemsCache as a
 * comma-separated string, then emits them downstream.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class HiddenItemsStreamCollector(
    private val collector: FlowCollector<List<Int>?>,
    private val impl: MenuLocalDataSourceImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val orderStr = value[impl.keyHiddenItemsCache]
        // A stored "4,7" becomes [4, 7] and an empty string becomes an empty list. A missing key
        // emits null. Non-numeric parts throw NumberFormatException.
        val list = orderStr?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.toInt() } ?: orderStr?.let { emptyList<Int>() }
        collector.emit(list)
    }
}
