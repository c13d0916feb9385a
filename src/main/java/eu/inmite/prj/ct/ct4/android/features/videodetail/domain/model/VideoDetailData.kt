/*
 * Bundles one video with its related programs, videos and articles as a single value.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

/**
 * Each related list defaults to empty when not supplied, so only the video is required.
 */
data class VideoDetailData(
    val video: VideoDefinition,
    val relatedPrograms: List<ProgramComponent> = emptyList(),
    val relatedVideos: List<VideoDefinition> = emptyList(),
    val relatedArticles: List<ArticleItem> = emptyList(),
)
