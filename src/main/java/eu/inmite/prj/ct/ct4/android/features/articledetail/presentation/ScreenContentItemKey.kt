/*
 * Turns a two-argument key function into a per-index lazy-list key lookup over the items.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

private class ScreenContentItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
