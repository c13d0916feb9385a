package eu.inmite.prj.ct.ct4.android.features.my.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class HomePageSectionIdCollector(
    private val collector: FlowCollector<Int?>,
    private val dataSource: MenuLocalDataSourceImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[dataSource.keyHomepageSectionId]
        // A missing key yields null, so collectors still get one value for every Preferences
        // snapshot.
        val id = raw?.toInt()
        collector.emit(id)
    }
}
