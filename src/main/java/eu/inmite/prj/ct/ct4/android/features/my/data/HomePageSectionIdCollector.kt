package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class HomePageSectionIdCollector(
    private val collector: FlowCollector<Int?>,
    private val impl: MenuLocalDataSourceImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val str = value[impl.keyHomepageSectionId]
        // A missing key emits null, so every snapshot still yields one value, and "12" emits 12; an
        // empty or non-numeric string throws NumberFormatException.
        collector.emit(str?.toInt())
    }
}
