/*
 * Holds the optional overlay data that screen states share: each nullable field is null while its
 * overlay is absent, and the permission request flag defaults to false.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.state

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

abstract class ComponentScreenState(
    open val galleryDetailDialog: GalleryComponent? = null,
    open val photoDetailDialog: PhotoComponent? = null,
    open val articleBottomSheetData: ArticleToShare? = null,
    open val reminderDialogData: ProgramComponent? = null,
    open val requestNotificationPermission: Boolean = false,
) {
    /**
     * Subclasses implement this so shared code can change one overlay field and keep the others.
     * Each parameter defaults to the current value, so copy(photoDetailDialog = null) clears only
     * the photo field and returns a new ComponentScreenState.
     */
    abstract fun copy(
        galleryDetailDialog: GalleryComponent? = this.galleryDetailDialog,
        photoDetailDialog: PhotoComponent? = this.photoDetailDialog,
        articleBottomSheetData: ArticleToShare? = this.articleBottomSheetData,
        reminderDialogData: ProgramComponent? = this.reminderDialogData,
        requestNotificationPermission: Boolean = this.requestNotificationPermission,
    ): ComponentScreenState
}
