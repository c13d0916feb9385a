/*
 * Holds the whole queue detail screen state as one immutable value: the loading State of the queue
 * content, refresh and failure flags, sub-section lists, menu items, fake tag data and the dialog
 * fields it shares with ComponentScreenState. Updates produce new instances through copy. A
 * default instance starts with content Idle, every flag false and every optional field null.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SubSectionListComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.QueueType
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState

/**
 * The five feed-detail values go to ComponentScreenState by position, with galleryDetailDialog
 * before photoDetailDialog, unlike their order here. This argument order must therefore follow the
 * superclass constructor's parameter order, not this class's declaration order.
 */
data class QueueDetailScreenState(
    val queueDetailContent: State<QueueContent?> = State.Idle,
    val isContentRefreshing: Boolean = false,
    val refreshFailed: Boolean = false,
    val queueDetails: QueueType? = null,
    val topSubListData: SubSectionListComponent? = null,
    val subListDialogData: SubSectionListComponent? = null,
    val articleFeedRefreshFailed: Boolean = false,
    val queueMenuItems: List<MenuItem>? = null,
    val showAllMenuItemsDialog: Boolean = false,
    // fake tag options
    val fakeTagVideoStripVideos: List<VideoDefinition>? = null,
    val fakeTagPlannedPrograms: List<ProgramComponent>? = null,
    // feed details
    override val photoDetailDialog: PhotoComponent? = null,
    override val galleryDetailDialog: GalleryComponent? = null,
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
    /**
     * Lets code that holds only a ComponentScreenState replace the five shared dialog fields and
     * still get back a QueueDetailScreenState. Every screen-specific field is carried over
     * unchanged from this instance. The named-argument call below resolves to the data class's own
     * copy, not back to this override, because it passes parameters such as queueDetailContent
     * that this override lacks.
     */
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean
    ) = copy(
        queueDetailContent = queueDetailContent,
        isContentRefreshing = isContentRefreshing,
        refreshFailed = refreshFailed,
        queueDetails = queueDetails,
        topSubListData = topSubListData,
        subListDialogData = subListDialogData,
        articleFeedRefreshFailed = articleFeedRefreshFailed,
        queueMenuItems = queueMenuItems,
        showAllMenuItemsDialog = showAllMenuItemsDialog,
        fakeTagVideoStripVideos = fakeTagVideoStripVideos,
        fakeTagPlannedPrograms = fakeTagPlannedPrograms,
        photoDetailDialog = photoDetailDialog,
        galleryDetailDialog = galleryDetailDialog,
        articleBottomSheetData = articleBottomSheetData,
        reminderDialogData = reminderDialogData,
        requestNotificationPermission = requestNotificationPermission,
    )
}
