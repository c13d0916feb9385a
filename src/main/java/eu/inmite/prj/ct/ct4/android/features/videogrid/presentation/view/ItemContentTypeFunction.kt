/*
 * Maps a list index to its item's content type via the callback.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.view

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
