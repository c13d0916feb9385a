/*
 * Gallery item with no payload, typed GalleryItemType.UNKNOWN by default.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

data class GalleryItemUnknown(
    override val type: GalleryItemType = GalleryItemType.UNKNOWN
) : GalleryItem()
