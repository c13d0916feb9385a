/*
 * Supplies the content type for each gallery index; every index yields null after the list lookup,
 * which throws when out of range.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItem

internal class ImageGalleryContentTypeLambda(
    private val items: List<GalleryItem?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
