/*
 * Holds one required image as an article-detail block whose type defaults to PHOTO.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage

data class PhotoComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.PHOTO,
    val image: PreviewImage
) : ArticleDetailComponent()
