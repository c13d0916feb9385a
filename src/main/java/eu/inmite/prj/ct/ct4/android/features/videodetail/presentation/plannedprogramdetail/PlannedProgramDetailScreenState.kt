/*
 * Holds the immutable UI state for the planned program detail screen: the load state of its data,
 * a refresh flag, and the dialog and sheet fields shared through ComponentScreenState. The
 * constructor passes those five shared fields to the parent by position, in a different order from
 * their declaration. The overridden copy lets code that only knows ComponentScreenState change
 * dialog state and get back a PlannedProgramDetailScreenState that keeps plannedProgramData and
 * isRefreshing.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail

import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model.PlannedProgramDetailData
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState

/**
 * With all defaults, the data is State.Idle, the screen is not refreshing, every dialog field is
 * null and no notification permission is requested.
 */
data class PlannedProgramDetailScreenState(
    val plannedProgramData: State<PlannedProgramDetailData?> = State.Idle,
    val isRefreshing: Boolean = false,
    override val articleBottomSheetData: ArticleToShare? = null,
    override val photoDetailDialog: PhotoComponent? = null,
    override val galleryDetailDialog: GalleryComponent? = null,
    override val reminderDialogData: ProgramComponent? = null,
    override val requestNotificationPermission: Boolean = false
) : ComponentScreenState(
    galleryDetailDialog,
    photoDetailDialog,
    articleBottomSheetData,
    reminderDialogData,
    requestNotificationPermission
) {
    // Keeps the screen-specific fields while replacing the shared component dialog state.
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean
    ): ComponentScreenState = copy(
        plannedProgramData = plannedProgramData,
        isRefreshing = isRefreshing,
        articleBottomSheetData = articleBottomSheetData,
        photoDetailDialog = photoDetailDialog,
        galleryDetailDialog = galleryDetailDialog,
        reminderDialogData = reminderDialogData,
        requestNotificationPermission = requestNotificationPermission
    )
}
