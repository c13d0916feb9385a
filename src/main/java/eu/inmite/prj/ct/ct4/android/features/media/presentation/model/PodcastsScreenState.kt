/*
 * Describes the podcasts screen as one immutable value: the podcast strips wrapped in State
 * (starting at Idle), flags for a running or failed refresh, and the dialog, bottom-sheet and
 * notification-permission fields declared by ComponentScreenState. Shared screen logic that sees
 * only the base type changes those fields through the overridden copy. That copy leaves the strips
 * and refresh flags untouched.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.model

import eu.inmite.prj.ct.ct4.android.features.media.domain.model.PodcastStrip
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState

/**
 * The five overridden properties are also passed to the ComponentScreenState constructor, so the
 * base class is built from the same values. The override's call leaves out podcastStrips, so the
 * generated copy keeps the current list. Changing a dialog field therefore does not reset already
 * loaded strips to Idle.
 */
data class PodcastsScreenState(
    val podcastStrips: State<List<PodcastStrip>> = State.Idle,
    val isContentRefreshing: Boolean = false,
    val refreshFailed: Boolean = false,
    override val photoDetailDialog: PhotoComponent? = null,
    override val galleryDetailDialog: GalleryComponent? = null,
    override val articleBottomSheetData: ArticleToShare? = null,
    override val reminderDialogData: ProgramComponent? = null,
    override val requestNotificationPermission: Boolean = false,
) : ComponentScreenState(galleryDetailDialog, photoDetailDialog, articleBottomSheetData, reminderDialogData, requestNotificationPermission) {

    // Naming the screen-specific flags selects the data-class copy rather than this override.
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean,
    ): ComponentScreenState = copy(
        isContentRefreshing = isContentRefreshing,
        refreshFailed = refreshFailed,
        photoDetailDialog = photoDetailDialog,
        galleryDetailDialog = galleryDetailDialog,
        articleBottomSheetData = articleBottomSheetData,
        reminderDialogData = reminderDialogData,
        requestNotificationPermission = requestNotificationPermission,
    )
}
