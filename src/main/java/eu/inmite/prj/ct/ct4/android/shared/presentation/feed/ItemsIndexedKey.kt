/*
 * Builds a key from a position and its item; an out-of-range index throws.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

private class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
