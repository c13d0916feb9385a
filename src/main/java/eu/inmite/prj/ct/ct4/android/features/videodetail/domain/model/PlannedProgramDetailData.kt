/*
 * Bundles one planned program with its related programs, videos and articles as a single value.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

/**
 * Each related list defaults to empty, so only the planned program must be supplied.
 */
data class PlannedProgramDetailData(
    val plannedProgram: ProgramComponent,
    val relatedPrograms: List<ProgramComponent> = emptyList(),
    val relatedVideos: List<VideoDefinition> = emptyList(),
    val relatedArticles: List<ArticleItem> = emptyList(),
)
