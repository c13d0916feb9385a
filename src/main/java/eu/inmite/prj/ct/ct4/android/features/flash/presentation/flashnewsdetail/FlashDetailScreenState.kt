/*
 * Holds the flash news detail screen's UI state: a paged flow of unpinned text stream messages, a
 * list of pinned ones, a count of new messages and the text stream's load state, alongside the
 * dialog and sheet fields defined by ComponentScreenState. The override of copy lets code that
 * only knows the base type change those dialog fields while keeping the flash-specific fields.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.presentation.flashnewsdetail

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
 * Every field has a default (null, false or State.Idle), so an empty instance is valid; the
 * override values are also passed to the base constructor.
 */
data class FlashDetailScreenState(
    val unpinnedMessages: Flow<PagingData<TextStreamMessage>>? = null,
    val pinnedMessages: List<TextStreamMessage>? = null,
    val newMessagesNumber: Int? = null,
    val textStream: State<TextStream> = State.Idle,
    override val galleryDetailDialog: GalleryComponent? = null,
    override val photoDetailDialog: PhotoComponent? = null,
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
    /**
     * Calls the generated data class copy, carrying the message fields and textStream over from
     * this instance, so setting photoDetailDialog to null still keeps pinnedMessages.
     */
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean
    ): ComponentScreenState = copy(
        unpinnedMessages = unpinnedMessages,
        pinnedMessages = pinnedMessages,
        newMessagesNumber = newMessagesNumber,
        textStream = textStream,
        galleryDetailDialog = galleryDetailDialog,
        photoDetailDialog = photoDetailDialog,
        articleBottomSheetData = articleBottomSheetData,
        reminderDialogData = reminderDialogData,
        requestNotificationPermission = requestNotificationPermission
    )
}
