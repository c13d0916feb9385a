/*
 * Gallery item carrying a PreviewImage, its type defaulting to GalleryItemType.IMAGE.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage

data class GalleryItemImage(
    override val type: GalleryItemType = GalleryItemType.IMAGE,
    val image: PreviewImage
) : GalleryItem()
