/*
 * Turns a key function of index and gallery item into a per-index key lookup, fetching each item
 * from items.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItem

internal class ImageGalleryKeyLambda(
    private val key: (Int, GalleryItem?) -> Any,
    private val items: List<GalleryItem?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
