package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Custom function to obtain span of an item based on its contents
 * @param span span callback to be called, taking the actual item at [index] position
 * @param items list of items on which the span callback is based
 */
class ItemSpanFunction(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The index must lie within items, so items must match the count given to the grid, or the
     * lookup throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
