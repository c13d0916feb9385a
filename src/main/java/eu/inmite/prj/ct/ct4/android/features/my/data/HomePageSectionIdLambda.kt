/*
 * Reads the first value of HomePageSectionIdFlow, built over dataSource's preferences DataStore,
 * and writes it into the shared homepageId reference, where the caller reads it after invoke
 * returns.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

internal class HomePageSectionIdLambda(
    private val homepageId: Ref.ObjectRef<Int?>,
    private val dataSource: MenuLocalDataSourceImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dataStore = dataSource.getDataStore(dataSource.context)
        val flow = HomePageSectionIdFlow(dataStore.data, dataSource)
        // first() suspends until one value arrives and then stops collecting; if the flow
        // completes empty it throws, and homepageId keeps its old value.
        homepageId.element = flow.first()
    }
}
