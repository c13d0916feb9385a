/*
 * Holds the live screen's UI state as one immutable snapshot. It covers the current broadcast and
 * planned-day loading states, refresh flags, remote config data, sport filters with applied and
 * nullable draft name sets, and both unfiltered and filtered live program lists. The dialog and
 * permission fields are shared with ComponentScreenState, and its overridden copy lets shared code
 * replace only those fields.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation

import eu.inmite.prj.ct.ct4.android.features.live.domain.model.PlannedDay
import eu.inmite.prj.ct.ct4.android.features.live.domain.model.SportFilter
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState

/**
 * Every field has a default, so LiveScreenState() starts with both loads Idle, no filters, no
 * programs and no dialogs open. The shared fields go to the ComponentScreenState constructor in
 * its order: gallery, photo, article, reminder, then the permission flag. In the overriding copy,
 * the named live-only arguments make the call resolve to the generated data-class copy rather than
 * recursing into itself. Fields it omits, such as plannedDays and expandedLists, keep their
 * current values through that generated copy's defaults.
 */
data class LiveScreenState(
    val currentBroadcast: State<CurrentBroadcast> = State.Idle,
    val isForceRefreshing: Boolean = false,
    val potemkinData: Potemkin? = null,
    val isRefreshing: Boolean = false,
    val allPlannedDays: List<PlannedDay> = emptyList(),
    val plannedDays: State<List<PlannedDay>> = State.Idle,
    val expandedLists: Map<Int, Boolean> = emptyMap(),
    val filters: List<SportFilter> = emptyList(),
    val appliedFilterNames: Set<String> = emptySet(),
    val draftFilterNames: Set<String>? = null,
    val allLivePlannedPrograms: List<ProgramComponent>? = null,
    val filteredLivePlannedPrograms: List<ProgramComponent>? = null,
    override val articleBottomSheetData: ArticleToShare? = null,
    override val galleryDetailDialog: GalleryComponent? = null,
    override val photoDetailDialog: PhotoComponent? = null,
    override val reminderDialogData: ProgramComponent? = null,
    override val requestNotificationPermission: Boolean = false,
) : ComponentScreenState(
    galleryDetailDialog,
    photoDetailDialog,
    articleBottomSheetData,
    reminderDialogData,
    requestNotificationPermission,
) {

    // Replaces only the shared dialog state and keeps the live-specific fields
    override fun copy(
        galleryDetailDialog: GalleryComponent?,
        photoDetailDialog: PhotoComponent?,
        articleBottomSheetData: ArticleToShare?,
        reminderDialogData: ProgramComponent?,
        requestNotificationPermission: Boolean,
    ): ComponentScreenState = copy(
        currentBroadcast = currentBroadcast,
        isForceRefreshing = isForceRefreshing,
        potemkinData = potemkinData,
        isRefreshing = isRefreshing,
        allPlannedDays = allPlannedDays,
        filters = filters,
        appliedFilterNames = appliedFilterNames,
        draftFilterNames = draftFilterNames,
        allLivePlannedPrograms = allLivePlannedPrograms,
        filteredLivePlannedPrograms = filteredLivePlannedPrograms,
        articleBottomSheetData = articleBottomSheetData,
        galleryDetailDialog = galleryDetailDialog,
        photoDetailDialog = photoDetailDialog,
        reminderDialogData = reminderDialogData,
        requestNotificationPermission = requestNotificationPermission,
    )
}
