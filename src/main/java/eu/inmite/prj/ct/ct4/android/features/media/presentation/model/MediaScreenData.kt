package eu.inmite.prj.ct.ct4.android.features.media.presentation.model

import androidx.paging.PagingData
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import kotlinx.coroutines.flow.Flow

/**
 * Data class holding screen data for the Media screen.
 */
data class MediaScreenData(
    val pastProgramRecords: List<ProgramComponent> = emptyList(),
    val podcasts: List<VideoDefinition> = emptyList(),
    val videosTitle: StringModel? = null,
    val videosFlow: Flow<PagingData<VideoDefinition>>? = null,
)
