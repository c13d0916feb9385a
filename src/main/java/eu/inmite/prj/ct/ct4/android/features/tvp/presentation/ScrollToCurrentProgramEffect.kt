package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect that scrolls to the current program, or to the top when it is unknown or out of range.
 */
internal class ScrollToCurrentProgramEffect(
    private val currentProgramIndex: Int?,
    private val listState: LazyListState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Valid only from 0 until the layout's totalItemsCount; null, negative or too-large
        // indexes scroll to item 0 instead.
        if (currentProgramIndex != null && currentProgramIndex < listState.layoutInfo.totalItemsCount && currentProgramIndex >= 0) {
            listState.animateScrollToItem(currentProgramIndex)
        } else {
            listState.animateScrollToItem(0)
        }
    }
}
