/*
 * Holds the video detail screen's UI state: a refresh flag, the loading state of the video
 * definition, and the dialog, sheet and permission fields declared by ComponentScreenState. The
 * copy override lets code typed against ComponentScreenState change only those shared fields while
 * this screen's own fields carry over.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail

import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState

/**
 * Each overriding property is also passed to the superclass constructor, so both views hold the
 * same values; the defaults mean no dialog is open and the video has not started loading.
 */
data class VideoDetailScreenState(
    val isRefreshing: Boolean = false,
    val videoDetail: State<VideoDefinition> = State.Idle,
    override val articleBottomSheetData: ArticleToShare? = null,
    override val photoDetailDialog: PhotoComponent? = null,
    override val galleryDetailDialog: GalleryComponent? = null,
    override val reminderDialogData: ProgramComponent? = null,
    override val requestNotificationPermission: Boolean = false,
) : ComponentScreenState(
    galleryDetailDialog = galleryDetailDialog,
    photoDetailDialog = photoDetailDialog,
    articleBottomSheetData = articleBottomSheetData,
    reminderDialogData = reminderDialogData,
    requestNotificationPermission = requestNotificationPermission,
) {
    /**
     * The inner call passes isRefreshing and videoDetail, which only the generated data-class copy
     * accepts, so it does not recurse into this override; for example, clearing photoDetailDialog
     * keeps isRefreshing true.
     */
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean,
    ): ComponentScreenState =
        this.copy(
            isRefreshing = isRefreshing,
            videoDetail = videoDetail,
            articleBottomSheetData = articleBottomSheetData,
            photoDetailDialog = photoDetailDialog,
            galleryDetailDialog = galleryDetailDialog,
            reminderDialogData = reminderDialogData,
            requestNotificationPermission = requestNotificationPermission,
        )
}
