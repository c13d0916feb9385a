/*
 * Holds the media screen's immutable state: the queue content load state and the refresh-failure
 * flags, together with the dialog, sheet and permission fields that ComponentScreenState gives all
 * component screens. The overridden base copy lets shared code change only those common fields.
 * The media-specific fields are carried over from the current instance.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState

/**
 * Defaults give an Idle load with no refresh running, no failures and no dialogs open. Each
 * override val is also passed to the superclass constructor, so the base type and this class see
 * the same values.
 */
data class MediaScreenState(
    val queueDetailContent: State<QueueContent> = State.Idle,
    val isContentRefreshing: Boolean = false,
    val refreshFailed: Boolean = false,
    val articleFeedRefreshFailed: Boolean = false,

    override val photoDetailDialog: PhotoComponent? = null,
    override val galleryDetailDialog: GalleryComponent? = null,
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
     * An example: a state with refreshFailed = true, called with photoDetailDialog = null, returns
     * a state where refreshFailed is still true and the photo dialog is closed.
     */
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean
    ): ComponentScreenState {
        // The named arguments include the media-only fields, which this override's signature
        // lacks. The call therefore resolves to the data class copy and does not call itself
        // recursively.
        return copy(
            queueDetailContent = queueDetailContent,
            isContentRefreshing = isContentRefreshing,
            refreshFailed = refreshFailed,
            articleFeedRefreshFailed = articleFeedRefreshFailed,
            photoDetailDialog = photoDetailDialog,
            galleryDetailDialog = galleryDetailDialog,
            articleBottomSheetData = articleBottomSheetData,
            reminderDialogData = reminderDialogData,
            requestNotificationPermission = requestNotificationPermission
        )
    }
}
