package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

/**
 * The logic that needs to happen when load more triggered
 */
private fun articlesLoadMore(onLoadMoreClick: () -> Unit) {
    // Nothing is debounced here. Every trigger calls onLoadMoreClick again.
    onLoadMoreClick()
}
