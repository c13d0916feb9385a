/*
 * Holds the immutable state of the flash news screen. It carries the stream list's load state, the
 * selected stream's unpinned messages as a paged flow and its pinned messages as a plain list, and
 * a count of new messages. It also carries the dialog, share sheet and permission fields it shares
 * with other screens through ComponentScreenState. The override of the base copy lets shared code
 * replace only those common fields, while the flash fields carry over and the result is still a
 * full FlashScreenState.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.presentation

import androidx.paging.PagingData
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import kotlinx.coroutines.flow.Flow

/**
 * By default the streams are Idle, and there are no selected-stream messages, no new-message
 * count, no open dialog and no permission request. The copy override passes all nine values to the
 * generated copy by position, so its argument order must follow this parameter order.
 */
data class FlashScreenState(
    val streamList: State<List<TextStream>> = State.Idle,
    val selectedStreamUnpinnedMessages: Flow<PagingData<TextStreamMessage>>? = null,
    val selectedStreamPinnedMessages: List<TextStreamMessage>? = null,
    val newMessagesNumber: Int? = null,
    override val galleryDetailDialog: GalleryComponent? = null,
    override val photoDetailDialog: PhotoComponent? = null,
    override val articleBottomSheetData: ArticleToShare? = null,
    override val reminderDialogData: ProgramComponent? = null,
    override val requestNotificationPermission: Boolean = false,
) : ComponentScreenState(
    galleryDetailDialog,
    photoDetailDialog,
    articleBottomSheetData,
    reminderDialogData,
    requestNotificationPermission
) {

    // Keeps the flash-specific fields and replaces only the shared dialog state.
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean,
    ): ComponentScreenState = copy(
        streamList,
        selectedStreamUnpinnedMessages,
        selectedStreamPinnedMessages,
        newMessagesNumber,
        galleryDetailDialog,
        photoDetailDialog,
        articleBottomSheetData,
        reminderDialogData,
        requestNotificationPermission
    )
}
