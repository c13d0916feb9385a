/*
 * Keeps one app-wide AppState in a StateFlow and fills it from settings, remote config, reminders,
 * saved articles and cookie-consent streams, each collected in its own coroutine on an IO scope
 * started at construction. UI code reads appStateStream and sends requests such as snackbars, the
 * rating dialog, video or audio playback and in-app message closing through methods that each copy
 * the state with one field changed. Flags the UI acts on, like videoToBePlayedData, showSnackBar
 * and requestRatingDialog, have a matching clear method to call once handled. The audio
 * MediaController sits outside AppState in a Compose state and is built asynchronously.
 */
package eu.inmite.prj.ct.ct4.android.utils.appstate

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.mutableStateOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.MoreExecutors
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCase
import eu.inmite.prj.ct.ct4.android.shared.cookies.CookieConsentManager
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.SnackBarModel
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigForceUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigInAppMessageUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigPotemkinUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetAllSavedArticlesFlowUseCase
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.DeepLinkEvent
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.LiveWidgetUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.NewsWidgetUpdateUseCase
import eu.inmite.prj.ct.ct4.android.utils.RatingDialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import timber.log.Timber

class AppStateManager(
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase,
    private val getRemoteConfigForceUpdateUseCase: GetRemoteConfigForceUpdateUseCase,
    private val getRemoteConfigPotemkinUseCase: GetRemoteConfigPotemkinUseCase,
    private val getRemoteConfigInAppMessageUseCase: GetRemoteConfigInAppMessageUseCase,
    private val getReminderUseCase: GetReminderUseCase,
    private val getAllSavedArticlesUseCase: GetAllSavedArticlesFlowUseCase,
    private val cookieConsentManager: CookieConsentManager,
    private val liveWidgetUpdateUsecase: LiveWidgetUpdateUseCase,
    private val newsWidgetUpdateUsecase: NewsWidgetUpdateUseCase,
    private val context: Context,
    private val ratingDialogHelper: RatingDialogHelper
) {

    /**
     * SupervisorJob lets one failing collector end without cancelling the other collectors or
     * later cookie calls launched here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds at most one event: submitDeepLink replaces any event not yet consumed, and
     * consumeDeepLink resets it to null.
     */
    val pendingDeepLink = MutableStateFlow<DeepLinkEvent?>(null)
    private val _screenStateStream = MutableStateFlow(AppState())
    val appStateStream: StateFlow<AppState> = _screenStateStream
    /**
     * A snapshot read, so a collector update landing right after the read is not seen by the
     * caller.
     */
    private val screenState
        get() = _screenStateStream.value

    /**
     * Set from outside and read only by tryToPlayVideo to decide whether playback needs the
     * mobile-data dialog first.
     */
    var isPlayOnlyOnWifiEnabled: Boolean = false

    /**
     * Stays null until the future from initializeAudioController completes, so readers must handle
     * a missing controller.
     */
    private val _audioController = mutableStateOf<MediaController?>(null)
    val audioController = _audioController

    /**
     * Holds the last request given to tryToPlayVideo, including one held back by the mobile-data
     * dialog.
     */
    private var videoToBePlayed: VideoToBePlayedData? = null

    init {
        // TEXT SIZE FLOW
        scope.launch {
            // The use case is invoked separately for each of the three settings collectors, and
            // each collector writes only its own field.
            getSettingsStreamsUseCase().textSizeStream.collect { textSize ->
                updateState { it.copy(textSizeSetting = textSize) }
            }
        }
        // DARK MODE FLOW
        scope.launch {
            getSettingsStreamsUseCase().darkModeStream.collect { themeMode ->
                updateState { it.copy(darkModeSetting = themeMode) }
            }
        }
        // ONBOARDING COMPLETED FLOW
        scope.launch {
            getSettingsStreamsUseCase().onboardingCompletedStream.collect { completed ->
                updateState { it.copy(onboardingCompleted = completed) }
            }
        }
        // COOKIE CONSENT COMPLETED
        scope.launch {
            // Only the first emitted value is read. After that, only closeCookieDialog changes
            // cookiesConsentCompleted here.
            val consent = cookieConsentManager.getConsentCompleted().first()
            updateState { it.copy(cookiesConsentCompleted = consent) }
            // A consent whose last post failed is posted again at start.
            cookieConsentManager.resolveLastSynchronization()
        }
        // FORCE UPDATE FLOW
        scope.launch {
            // Any exception from the force update flow ends only this collector, and
            // forceUpdateData keeps its last value.
            try {
                // collectLatest drops the handling of an older version when a newer one arrives,
                // so the state ends with the newest value.
                getRemoteConfigForceUpdateUseCase().collectLatest { version ->
                    updateState { it.copy(forceUpdateData = version) }
                }
            } catch (_: Exception) {}
        }
        // POTEMKIN FLOW
        scope.launch {
            getRemoteConfigPotemkinUseCase().collect { isPotemkin ->
                updateState { it.copy(potemkinData = isPotemkin) }
            }
        }
        // INAPP
        scope.launch {
            getRemoteConfigInAppMessageUseCase().collect { inAppMessage ->
                updateState { it.copy(inAppMessage = inAppMessage) }
            }
        }
        // REMINDERS
        scope.launch {
            getReminderUseCase.getRemindersFlow().collect { reminders ->
                updateState { it.copy(remindersList = reminders) }
            }
        }
        // SAVED (FAVORITE) ARTICLES
        scope.launch {
            getAllSavedArticlesUseCase().collect { savedArticles ->
                updateState { it.copy(savedArticles = savedArticles) }
            }
        }
    }

    /**
     * Every state change in this class goes through here so that concurrent collectors on the IO
     * pool do not overwrite each other's fields.
     */
    private fun updateState(block: (AppState) -> AppState) {
        // update retries the block until its compare-and-set succeeds, so the block may run more
        // than once and must only copy the state.
        _screenStateStream.update(block)
    }

    fun submitDeepLink(ev: DeepLinkEvent) { pendingDeepLink.value = ev }
    fun consumeDeepLink() { pendingDeepLink.value = null }

    fun isArticleInFavorites(articleId: Int?): Boolean {
        // Ids are compared as strings, so 42 matches a saved article with id "42"; a null id or a
        // null savedArticles list gives false.
        return articleId?.let { id ->
            screenState.savedArticles?.any { it.id == articleId.toString() }
        } ?: false
    }

    /**
     * Each call builds a new controller and replaces the held one once its future completes.
     */
    fun initializeAudioController(context: Context) {
        val sessionToken =
            SessionToken(context, ComponentName(context, PlaybackServiceForAudioOnly::class.java))
        val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
        controllerFuture.addListener({
            // directExecutor runs this on whichever thread completes the future; get() rethrows if
            // the controller could not connect.
            _audioController.value = controllerFuture.get()
            Timber.tag("AUDIO").d("onStart.addListener")
            Timber.tag("AUDIO").d("audioController ${_audioController.value}")
        }, MoreExecutors.directExecutor())
    }

    fun releaseAudioController() {
        // Does nothing when no controller has been built yet.
        _audioController.value?.release()
    }

    fun closeAudioOnlyPlayer() {
        updateState { it.copy(audioPlayerData = null) }
    }

    /**
     * The broadcast goes out before the state change, so any video screen listening for
     * close_video_activity can close before the audio player shows.
     */
    fun playAudioOnly(videoId: VideoId, startTimeMs: Long? = null) {
        // Close active video player activity
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("close_video_activity"))
        updateState {
            it.copy(
                audioPlayerData = AppState.AudioPlayerData(
                    audioTrackId = videoId,
                    visible = true,
                    startTimeMs = startTimeMs
                )
            )
        }
    }

    fun closeInAppMessage() {
        updateState { state -> state.copy(inAppMessageClosed = true) }
    }

    fun acceptAllCookies() {
        // The dialog is marked done at once; saving the choice runs later on the scope, and if
        // that save fails the dialog does not come back in this state.
        closeCookieDialog()
        scope.launch {
            cookieConsentManager.acceptAll()
        }
    }

    fun declineAllCookies() {
        closeCookieDialog()
        scope.launch {
            cookieConsentManager.declineAll()
        }
    }

    private fun closeCookieDialog() {
        updateState { it.copy(cookiesConsentCompleted = true) }
    }

    /**
     * Example: with isPlayOnlyOnWifiEnabled true and only mobile data,
     * showContinuePlayOnDataDialog becomes true and videoToBePlayedData is unchanged; on Wi-Fi, or
     * with the setting off, the request is published in videoToBePlayedData.
     */
    fun tryToPlayVideo(videoId: VideoId, videoPositionMs: Long? = null, showRatingDialogAfterPlay: Boolean = false) {
        // The rating flag is stored before the network check, so it is set even when playback
        // waits on the dialog.
        ratingDialogHelper.shouldHitAfterPlay(shouldHit = showRatingDialogAfterPlay)
        videoToBePlayed = VideoToBePlayedData(videoId = videoId, videoPositionMs = videoPositionMs)
        if (
            isPlayOnlyOnWifiEnabled &&
            !isDeviceConnectedToWiFi(context)
        ) {
            updateState { it.copy(showContinuePlayOnDataDialog = true) }
        } else {
            videoToBePlayed?.let {
                playVideo(it)
            }
        }
    }

    fun clearVideoToBePlayedState() {
        updateState { it.copy(videoToBePlayedData = null) }
    }

    private fun playVideo(videoToBePlayedData: VideoToBePlayedData) {
        updateState { it.copy(videoToBePlayedData = videoToBePlayedData) }
    }

    // check wifi
    @Suppress("DEPRECATION")
    private fun isDeviceConnectedToWiFi(context: Context): Boolean {

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // No active network, or no capabilities for it, counts as not Wi-Fi, so an offline device
        // with the setting on also gets the dialog.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Only the Wi-Fi transport counts; any other transport, such as ethernet, is treated like
        // mobile data.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun showSnackbar(snackBar: SnackBarModel) {
        updateState { it.copy(showSnackBar = snackBar) }
    }

    fun cleanSnackbar() {
        updateState { it.copy(showSnackBar = null) }
    }

    fun requestRatingDialog() {
        updateState { it.copy(requestRatingDialog = true) }
    }

    fun clearRequestRatingDialog() {
        updateState { it.copy(requestRatingDialog = false) }
    }

    fun requestRatingDialogAfterPlay() {
        // One-shot: the flag is cleared after raising the dialog, so later calls do nothing until
        // tryToPlayVideo sets it again.
        if (ratingDialogHelper.getShouldHitAfterPlay()) {
            updateState { it.copy(requestRatingDialog = true) }
            ratingDialogHelper.shouldHitAfterPlay(shouldHit = false)
        }
    }

    fun updateWidgets(context: Context) {
        // Runs in a fresh scope, not in this class's scope, with the news widget updated before
        // the live widget in sequence.
        CoroutineScope(Dispatchers.IO).launch {
            newsWidgetUpdateUsecase(context)
            liveWidgetUpdateUsecase(context)
        }
    }
}
