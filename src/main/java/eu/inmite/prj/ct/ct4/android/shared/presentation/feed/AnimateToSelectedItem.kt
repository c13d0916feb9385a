/*
 * Animates the lazy list so the item at selectedIndex settles testOffset pixels past the viewport
 * start.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun animateToSelectedItem(listState: LazyListState, selectedIndex: Int, testOffset: Int) {
    listState.animateScrollToItem(index = selectedIndex, scrollOffset = -testOffset)
}
