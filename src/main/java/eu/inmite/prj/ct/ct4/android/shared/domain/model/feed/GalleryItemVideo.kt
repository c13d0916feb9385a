/*
 * Gallery item carrying a VideoDefinition; its type defaults to GalleryItemType.VIDEO.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

data class GalleryItemVideo(
    override val type: GalleryItemType = GalleryItemType.VIDEO,
    val video: VideoDefinition
) : GalleryItem()
