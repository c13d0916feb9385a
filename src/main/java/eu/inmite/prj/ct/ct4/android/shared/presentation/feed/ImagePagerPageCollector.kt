/*
 * Passes every page number a flow emits straight to the onPageChanged callback, in emission order.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import kotlinx.coroutines.flow.FlowCollector

internal class ImagePagerPageCollector(
    private val onPageChanged: (Int) -> Unit ,
) : FlowCollector<Int> {
    override suspend fun emit(page: Int) {
     onPageChanged(page)
 }
}
