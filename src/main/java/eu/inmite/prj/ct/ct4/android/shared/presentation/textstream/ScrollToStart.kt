/*
 * Jumps the list to its first item without animation, suspending until done.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.textstream

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToStart(lazyListState: LazyListState) {
    lazyListState.scrollToItem(0)
}
