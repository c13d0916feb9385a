/*
 * Holds the video grid screen's UI state: a plain list of manualVideos, a paged Flow of videos,
 * the grid type, a podcast flag, a load state and a title. It extends ComponentScreenState,
 * passing the five shared dialog and permission fields to the base constructor and overriding them
 * as properties, so shared component code can read them. The overridden copy lets that shared code
 * change only those five fields while every grid-specific value is kept.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.model

import androidx.paging.PagingData
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import kotlinx.coroutines.flow.Flow

/**
 * With all defaults the state is empty: no videos, UNKNOWN grid type, State.Idle, an empty title
 * and no dialog or permission request.
 */
data class VideoGridScreenState(
    val manualVideos: List<VideoDefinition>? = null,
    val pagingVideos: Flow<PagingData<VideoDefinition>>? = null,
    val gridType: VideoGridType = VideoGridType.UNKNOWN,
    val showAsPodcast: Boolean = false,
    val screenState: State<Boolean> = State.Idle,
    val title: String = "",
    override val galleryDetailDialog: GalleryComponent? = null,
    override val photoDetailDialog: PhotoComponent? = null,
    override val articleBottomSheetData: ArticleToShare? = null,
    override val reminderDialogData: ProgramComponent? = null,
    override val requestNotificationPermission: Boolean = false
) : ComponentScreenState(
    galleryDetailDialog = galleryDetailDialog,
    photoDetailDialog = photoDetailDialog,
    articleBottomSheetData = articleBottomSheetData,
    reminderDialogData = reminderDialogData,
    requestNotificationPermission = requestNotificationPermission
) {
    /**
     * Named arguments such as manualVideos exist only on the generated data-class copy, so this
     * call goes there instead of recursing. The grid fields are passed as their current values,
     * which means only the five base fields change.
     */
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean
    ): ComponentScreenState = copy(
        manualVideos = manualVideos,
        pagingVideos = pagingVideos,
        gridType = gridType,
        showAsPodcast = showAsPodcast,
        screenState = screenState,
        title = title,
        galleryDetailDialog = galleryDetailDialog,
        photoDetailDialog = photoDetailDialog,
        articleBottomSheetData = articleBottomSheetData,
        reminderDialogData = reminderDialogData,
        requestNotificationPermission = requestNotificationPermission
    )
}
