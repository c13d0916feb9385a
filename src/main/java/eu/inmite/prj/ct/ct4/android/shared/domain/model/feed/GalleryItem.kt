/*
 * Sealed base for gallery entries, each reporting an image, video or unknown type.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

sealed class GalleryItem {

    enum class GalleryItemType {
        IMAGE,
        VIDEO,
        UNKNOWN
    }

    abstract val type: GalleryItemType
}
