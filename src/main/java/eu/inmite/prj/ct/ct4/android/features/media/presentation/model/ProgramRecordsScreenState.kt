/*
 * Holds the state of a screen that lists program records for one selected date, and carries the
 * shared dialog fields up to ComponentScreenState. Its list load state starts at State.Idle, with
 * refresh flags beside it. The copy override lets code that only knows the base type change dialog
 * state. It does this by calling the data class's generated copy with positional arguments in
 * constructor order.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.model

import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import java.time.LocalDate

/**
 * selectedDate defaults to LocalDate.now() when each instance is built. The constructor puts
 * photoDetailDialog before galleryDetailDialog, so the inner copy call follows that order rather
 * than the override's parameter order.
 */
data class ProgramRecordsScreenState(
    val selectedDate: LocalDate = LocalDate.now(),
    val programRecords: State<List<ProgramComponent>> = State.Idle,
    val isContentRefreshing: Boolean = false,
    val refreshFailed: Boolean = false,
    override val photoDetailDialog: PhotoComponent? = null,
    override val galleryDetailDialog: GalleryComponent? = null,
    override val articleBottomSheetData: ArticleToShare? = null,
    override val reminderDialogData: ProgramComponent? = null,
    override val requestNotificationPermission: Boolean = false
) : ComponentScreenState(
    galleryDetailDialog,
    photoDetailDialog,
    articleBottomSheetData,
    reminderDialogData,
    requestNotificationPermission
) {
    // Keeps this screen's own fields and replaces only the shared dialog state
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean
    ): ComponentScreenState = copy(
        selectedDate,
        programRecords,
        isContentRefreshing,
        refreshFailed,
        photoDetailDialog,
        galleryDetailDialog,
        articleBottomSheetData,
        reminderDialogData,
        requestNotificationPermission
    )
}
