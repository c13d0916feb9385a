/*
 * Maps a list index to its item's key via the callback.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.view

class ItemKeyFunction(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
