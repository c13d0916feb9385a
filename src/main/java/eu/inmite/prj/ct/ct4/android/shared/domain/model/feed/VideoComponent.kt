/*
 * Wraps a VideoDefinition as an article-detail block typed VIDEO by default.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

/**
 * The video field is non-null, so every instance needs one.
 */
data class VideoComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.VIDEO,
    val video: VideoDefinition
) : ArticleDetailComponent()
