/*
 * Holds the immutable UI state of the homepage screen: the menu flow, the loaded queue content
 * wrapped in State, refresh and failure flags, and the main opener component with its height as a
 * Dp. It also holds the dialog and bottom-sheet fields shared through ComponentScreenState. Those
 * shared fields are declared as overrides and also passed to the superclass constructor, so both
 * hold the same values. State changes go through copy: the generated data-class copy, or the
 * five-argument override used through the base type.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation

import androidx.compose.ui.unit.Dp
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import kotlinx.coroutines.flow.Flow

/**
 * Every field has a default, so HomepageScreenState() starts with content State.Idle, all flags
 * false and the rest null. Inside the copy override, the inner call goes to the generated copy
 * rather than recursing, because it names parameters such as menuFlow that the override lacks. The
 * result is typed as ComponentScreenState.
 */
data class HomepageScreenState(
    val menuFlow: Flow<List<MenuItem>>? = null,
    val homepageContent: State<QueueContent?> = State.Idle,
    val isContentRefreshing: Boolean = false,
    val refreshFailed: Boolean = false,
    val mainOpener: QueueComponent? = null,
    val mainOpenerHeight: Dp? = null,
    val articleFeedRefreshFailed: Boolean = false,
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
    // Replaces the shared component state while keeping the homepage-specific fields.
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean
    ): ComponentScreenState =
        copy(
            menuFlow = menuFlow,
            homepageContent = homepageContent,
            isContentRefreshing = isContentRefreshing,
            refreshFailed = refreshFailed,
            mainOpener = mainOpener,
            mainOpenerHeight = mainOpenerHeight,
            articleFeedRefreshFailed = articleFeedRefreshFailed,
            galleryDetailDialog = galleryDetailDialog,
            photoDetailDialog = photoDetailDialog,
            articleBottomSheetData = articleBottomSheetData,
            reminderDialogData = reminderDialogData,
            requestNotificationPermission = requestNotificationPermission
        )
}
