/*
 * Backs screens built from feed components by handling their interactions: opening and closing
 * photo, gallery, article and reminder dialogs through screen-state copies, starting playback,
 * loading text-stream messages, caching WebViews and sending a playlist to a cast device. Every
 * state change goes through updateComponentState, which casts the base-typed copy back to the
 * concrete screen state. Text-stream loading writes into observable values held by the
 * TextStreamComponent itself, not into the screen state. Reminders follow a fixed order: a program
 * click sets reminderDialogData, a permission answer may follow, a type pick reads
 * reminderDialogData, and dismissal clears it. Cached WebViews live until onCleared destroys them.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import cz.alvivel.ivysilani.player.cast.CastManager
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackType

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.ReminderType
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.BroadcastReminderSetEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.BroadcastMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.epochToLocalDateTime
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextStreamComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.SnackBarModel
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState

import kotlinx.coroutines.launch

/**
 * Generic over the concrete screen state so that each subclass gets its own state type back from
 * updateComponentState.
 */
abstract class BaseComponentViewModel<ScreenState : ComponentScreenState>(
    initialState: ScreenState,
    val componentDependencies: ComponentDependencies,
) : BaseStateViewModel<ScreenState>(initialState), StateComponentInteractionListener,
    ComponentAnalyticsInteractionListener {

    /**
     * The lazy delegate only ever yields this instance, handing the view model itself to code that
     * expects a StateComponentInteractionListener.
     */
    val stateComponentInteractionListener: StateComponentInteractionListener by lazy { this }

    /**
     * ComponentScreenState.copy returns the base type; each screen state's copy returns its own
     * type, so the result is cast back.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateComponentState(block: ScreenState.() -> ComponentScreenState) =
        updateState { block() as ScreenState }

    // Contains set of unique IDs of items that have been already recorded as an item impression
    override val recordedImpressions: HashSet<String> = HashSet()
    
    // Map to store WebViews by key to keep their state
    val webViewMap = mutableMapOf<String, WebView>()

    /**
     * On photo item click
     *  @param photo photo object
     */
    override fun onPhotoClick(photo: PhotoComponent) {
        // A non-null photoDetailDialog holds the photo whose detail dialog is open, and
        // onPhotoDialogClose resets it to null.
        updateComponentState { copy(photoDetailDialog = photo) }
    }

    /**
     * On photo dialog close
     */
    override fun onPhotoDialogClose() {
        updateComponentState { copy(photoDetailDialog = null) }
    }

    /**
     * On gallery item click
     *  @param gallery gallery object
     */
    override fun onClosedGalleryClick(gallery: GalleryComponent) {
        // Works like the photo dialog: the gallery stays in state until onGalleryDialogClose
        // clears it.
        updateComponentState { copy(galleryDetailDialog = gallery) }
    }

    /**
     * On gallery dialog close
     */
    override fun onGalleryDialogClose() {
        updateComponentState { copy(galleryDetailDialog = null) }
    }

    /**
     * On video item click
     * @param video video object
     * */
    override fun onVideoClick(video: VideoDefinition) {
        // Both onVideoClick overloads end in the same tryToPlayVideo call with no start position.
        appStateManager.tryToPlayVideo(video.id)
    }

    /**
     * On video item click
     *  @param videoId video ID
     */
    override fun onVideoClick(videoId: VideoId) {
        appStateManager.tryToPlayVideo(videoId)
    }

    override fun getTextStreamMessages(textStreamComponent: TextStreamComponent) {
        // Only a value that is not already Loaded triggers a fetch, so a loaded stream is not
        // refetched here; loadTextStreamNewMessage does that instead.
        if (textStreamComponent.messages.value !is State.Loaded) {
            // With no stream or no id, nothing happens and messages keep their current value.
            textStreamComponent.stream?.id?.let { id ->
                textStreamComponent.messages.value = (State.Loading)
                viewModelScope.launch {
                    try {
                        val textStreamMessageListContent =
                            componentDependencies.getTextStreamMessagesUseCase(
                                streamId = id.toString(),
                                page = 1
                            )
                        // Pinned messages come first and a null pinned list counts as empty; for
                        // example, 2 pinned and 5 unpinned messages give a 7-item list with the
                        // pinned two at the front.
                        textStreamComponent.messages.value =
                            State.Loaded(
                                (textStreamMessageListContent.pinnedMessages
                                    ?: listOf()) + textStreamMessageListContent.unpinnedMessages
                            )
                        // This count is the baseline that getTextStreamNewMessagesNumber compares
                        // against.
                        textStreamComponent.totalMessageCount =
                            textStreamMessageListContent.totalMessageCount
                    } catch (e: Exception) {
                        // Any failure of the use case becomes an Error state, so the component
                        // stops showing Loading.
                        textStreamComponent.messages.value = (State.Error(handleException(e)))
                    }
                }
            }
        }
    }

    override fun getTextStreamNewMessagesNumber(textStreamComponent: TextStreamComponent) {
        textStreamComponent.stream?.id?.let { id ->
            viewModelScope.launch {
                try {
                    // Without a baseline count, meaning messages were never loaded, there is
                    // nothing to compare, so the check ends.
                    val actual = textStreamComponent.totalMessageCount ?: return@launch
                    val new =
                        componentDependencies.getTotalMessageCountForStreamUseCase(id.toString())
                    // Only a positive difference is published; for example, a baseline of 10 and a
                    // server count of 13 set newMessagesNumber to 3. A null server count is
                    // treated as 0, which gives a negative difference, so the value stays
                    // unchanged.
                    if (((new ?: 0) - actual) > 0) {
                        new?.let {
                            textStreamComponent.newMessagesNumber.value = (new - actual)
                        }
                    }
                } catch (e: Exception) {
                    // can fail, we want it to be silent
                }
            }
        }
    }

    /**
     * Always refetches page 1 and does not set Loading first, so the old list stays visible until
     * the new one replaces it.
     */
    override fun loadTextStreamNewMessage(textStreamComponent: TextStreamComponent) {
        textStreamComponent.stream?.id?.let { id ->
            viewModelScope.launch {
                try {
                    val textStreamMessageListContent =
                        componentDependencies.getTextStreamMessagesUseCase(
                            streamId = id.toString(),
                            page = 1
                        )
                    textStreamComponent.messages.value =
                        State.Loaded(
                            (textStreamMessageListContent.pinnedMessages
                                ?: listOf()) + textStreamMessageListContent.unpinnedMessages
                        )
                    // Resetting the baseline and zeroing newMessagesNumber together means the next
                    // count check measures only messages that arrive after this reload.
                    textStreamComponent.totalMessageCount =
                        textStreamMessageListContent.totalMessageCount
                    textStreamComponent.newMessagesNumber.value = 0
                } catch (e: Exception) {
                    textStreamComponent.messages.value = (State.Error(handleException(e)))
                }
            }
        }
    }

    /**
     * Returns null when no WebView has been stored under the key.
     */
    override fun getWebViewState(key: String): WebView? {
        return webViewMap[key]
    }

    /**
     * Replaces any WebView already stored under the same key.
     */
    override fun setWebViewState(key: String, webView: WebView) {
        webViewMap[key] = webView
    }

    /**
     * A non-null articleBottomSheetData holds the article whose share sheet is open, and
     * onArticleBottomSheetDismiss resets it to null.
     */
    override fun onArticleLongPress(articleToShare: ArticleToShare) {
        updateComponentState { copy(articleBottomSheetData = articleToShare) }
    }

    fun onArticleBottomSheetDismiss() {
        updateComponentState { copy(articleBottomSheetData = null) }
    }

    fun saveArticleToMy(articleId: Int?) {
        articleId?.let { id ->
            viewModelScope.launch {
                componentDependencies.saveArticleUseCase(id.toString())
            }
            // Runs right after the save is launched, without waiting for it to finish; a null
            // articleId skips both the save and the rating request.
            appStateManager.requestRatingDialog()
        }
    }

    fun removeArticleFromMy(articleId: Int?) {
        articleId?.let { id ->
            viewModelScope.launch {
                componentDependencies.removeArticleUseCase(id.toString())
            }
        }
    }

    /**
     * A null id counts as not being a favourite.
     */
    fun isArticleInFavorites(articleId: Int?): Boolean {
        return articleId?.let { id ->
            appStateManager.isArticleInFavorites(id)
        } ?: false
    }

    // ============ TvP Program Actions ============

    override fun onPlayFromStartClick(video: VideoDefinition, videoPositionMs: Long) {
        // The given position is passed on as the start point for playback.
        appStateManager.tryToPlayVideo(video.id, videoPositionMs)
    }

    override fun onPlayFromStartClick(videoId: VideoId, videoPositionMs: Long) {
        appStateManager.tryToPlayVideo(videoId, videoPositionMs)
    }

    override fun onPlayAudioOnlyClick(video: VideoDefinition) {
        appStateManager.playAudioOnly(video.id)
    }

    override fun onPlayAudioOnlyClick(videoId: VideoId) {
        appStateManager.playAudioOnly(videoId)
    }

    override fun onSetProgramReminderClick(programComponent: ProgramComponent, context: Context) {
        // The analytics event is logged before any checks, so it is sent even when the program has
        // no id and the coroutine exits early.
        logEvent(
            BroadcastReminderSetEvent(
                broadcastMetadata = BroadcastMetadata(
                    id = programComponent.id?.toString(),
                    name = programComponent.title
                )
            )
        )

        viewModelScope.launch {
            // A program without an id cannot be looked up, so no dialog or cancellation happens.
            val programId = programComponent.id ?: return@launch
            val start = programComponent.broadcastTime.start.epochToLocalDateTime()

            // If there's already a reminder on this program, tapping the row cancels it;
            // otherwise it opens the type-picker dialog.
            val existing = componentDependencies.getReminderUseCase(
                programId = programId.toString(),
                programStartTime = start
            )
            // Cancelling returns early so that the type-picker dialog does not open afterwards.
            if (existing != null) {
                componentDependencies.cancelReminderUseCase(existing.id)
                showSnackbar(
                    SnackBarModel(
                        message = context.getString(R.string.tvp_reminder_cancelled),
                        type = SnackBarModel.SnackBarType.SUCCESS
                    )
                )
                return@launch
            }

            // No reminder yet: on API 33+ ask for POST_NOTIFICATIONS first if it isn't granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val granted = hasNotificationPermission(context)
                if (!granted) {
                    // The program is kept in state next to the permission request, so a later
                    // grant still has a pending reminder, while a denial clears it.
                    updateComponentState {
                        copy(
                            reminderDialogData = programComponent,
                            requestNotificationPermission = true
                        )
                    }
                } else {
                    updateComponentState {
                        copy(reminderDialogData = programComponent)
                    }
                }
            } else {
                updateComponentState {
                    copy(reminderDialogData = programComponent)
                }
            }
        }
    }

    /** Called once the user picks a reminder type. */
    fun onReminderTypeSelected(reminderType: ReminderType, context: Context) {
        viewModelScope.launch {
            // If the dialog was already dismissed or the permission was denied, reminderDialogData
            // is null and nothing is saved.
            val data = screenState.reminderDialogData ?: return@launch
            val reminder = data.toReminder(reminderType)
            // When no reminder can be built from this type, the dialog still closes and a rating
            // dialog is still requested, but nothing is saved and no snackbar appears.
            if (reminder == null) {
                onReminderDialogDismiss()
                appStateManager.requestRatingDialog()
                return@launch
            }
            componentDependencies.setReminderUseCase(reminder)
            showSnackbar(
                SnackBarModel(
                    message = context.getString(R.string.tvp_reminder_created),
                    type = SnackBarModel.SnackBarType.SUCCESS
                )
            )
            // The dialog data is cleared only after the reminder is saved and the snackbar shown.
            onReminderDialogDismiss()
            appStateManager.requestRatingDialog()
        }
    }

    fun onReminderDialogDismiss() {
        updateComponentState {
            copy(reminderDialogData = null)
        }
    }

    internal fun hasNotificationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Called when the user grants POST_NOTIFICATIONS. Turns notifications on in the
     * settings and refreshes the notification subscriptions.
     */
    fun onNotificationPermissionGranted() {
        viewModelScope.launch {
            // Saving runs in a coroutine, so the subscription refresh below starts without waiting
            // for the saved setting.
            componentDependencies.saveSettingsUseCase(Settings(notificationsEnabled = true))
        }
        componentDependencies.notificationsProvider.refreshNotificationSubscriptions()
        updateComponentState { copy(requestNotificationPermission = false) }
    }

    /**
     * Denial also drops the pending program, so no type pick can create a reminder for it.
     */
    fun onNotificationPermissionDenied() {
        updateComponentState {
            copy(
                requestNotificationPermission = false,
                reminderDialogData = null
            )
        }
    }

    // ============ Chromecast Actions ============

    fun downloadPlaylistForChromecast(playbackType: PlaybackType, id: VideoId, castManager: CastManager) {
        viewModelScope.launch {
            try {
                // The media type is always LIVE, whatever the playbackType; on failure the error
                // is only printed and casting is not started.
                val playlist = componentDependencies.getNewPlayerMediaPlaylistUseCase(id, MediaType.LIVE, playbackType)
                castManager.setPlayerMedia(playlist.media)
                castManager.startCastingIfPossible()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun clearWebViewStates() {
        // Each view is destroyed before the map is emptied, so no stored key is left pointing at a
        // destroyed WebView.
        webViewMap.values.forEach {
            it.destroy()
        }
        webViewMap.clear()
    }

    override fun onCleared() {
        // Clear all web view states
        clearWebViewStates()

        // The WebViews are released before the base class finishes clearing the view model.
        super.onCleared()
    }
}
