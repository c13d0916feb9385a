/*
 * Holds what the video detail screen renders: the load state of the video data, a refreshing flag,
 * and the dialog and sheet fields shared through ComponentScreenState. The overriding copy lets
 * shared code that only knows ComponentScreenState replace those shared fields. The video data and
 * refreshing flag carry over unchanged.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.model

import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model.VideoDetailData
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState

/**
 * The super call takes the shared values in the order gallery, photo, article, reminder,
 * permission, which differs from this constructor's order. The copy override below maps that base
 * order back onto the positions of the generated copy.
 */
data class VideoDetailScreenState(
    val videoDetailData: State<VideoDetailData?> = State.Idle,
    val isRefreshing: Boolean = false,
    override val articleBottomSheetData: ArticleToShare? = null,
    override val photoDetailDialog: PhotoComponent? = null,
    override val galleryDetailDialog: GalleryComponent? = null,
    override val reminderDialogData: ProgramComponent? = null,
    override val requestNotificationPermission: Boolean = false,
) : ComponentScreenState(
    galleryDetailDialog,
    photoDetailDialog,
    articleBottomSheetData,
    reminderDialogData,
    requestNotificationPermission
) {

    // Keeps the video-specific fields and replaces only the shared component state
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean
    ): ComponentScreenState = copy(
        videoDetailData,
        isRefreshing,
        articleBottomSheetData,
        photoDetailDialog,
        galleryDetailDialog,
        reminderDialogData,
        requestNotificationPermission
    )
}
