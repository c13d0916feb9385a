/*
 * Holds the immutable UI state of the article detail screen: load states for the article and its
 * two related-article lists, reading-progress flags, a refresh flag and the chosen text size, plus
 * the dialog and permission fields it hands to ComponentScreenState. New states are made with
 * copy, and the override lets code that only knows ComponentScreenState replace the shared dialog
 * fields while every article field carries over unchanged.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState

/**
 * The five override values go to the ComponentScreenState constructor by position, so their order
 * there must follow that constructor's parameters. Every field has a default, so
 * ArticleDetailScreenState() is a starting state with nothing loaded and no dialog open. The
 * override copy passes all twelve values to the generated copy by position, which is what keeps it
 * from calling itself; a new constructor field must be added to that list at the same place.
 */
data class ArticleDetailScreenState(
    val articleDetail: State<ArticleDetail?> = State.Idle,
    val mainNewsArticles: State<List<ArticleItem>> = State.Idle,
    val sectionRelatedArticles: State<List<ArticleItem>> = State.Idle,
    val reachedArticleEnd: Boolean = false,
    val readFor30seconds: Boolean = false,
    val isArticleRefreshing: Boolean = false,
    val selectedTextSize: TextSize = TextSize.DEFAULT,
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

    // Replaces only the shared component-dialog fields, keeping the article-specific state.
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean,
    ): ComponentScreenState = copy(
        articleDetail,
        mainNewsArticles,
        sectionRelatedArticles,
        reachedArticleEnd,
        readFor30seconds,
        isArticleRefreshing,
        selectedTextSize,
        galleryDetailDialog,
        photoDetailDialog,
        articleBottomSheetData,
        reminderDialogData,
        requestNotificationPermission
    )
}
