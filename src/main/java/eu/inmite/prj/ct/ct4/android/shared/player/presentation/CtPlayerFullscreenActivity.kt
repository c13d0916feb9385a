/*
 * Hosts full-screen video playback. The intent carries a VideoInput and a PlaybackType, and the
 * view model loads a playlist for them. The view model then exposes screen, settings and menu
 * state as streams. PlayerScreen turns a loaded screen state into the library VideoPlayer, inside
 * an index drawer and under an optional settings sheet. The view model is both the player's model
 * and the target of every drawer and sheet choice, so seeks, track picks and speed changes all
 * flow back through it. Callers start the activity through launch, which stops audio-only playback
 * first. A local broadcast with CLOSE_ACTION finishes the activity from elsewhere.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cz.alvivel.ivysilani.player.analytics.events.PlayerAnalyticsEvent.PlayerIndexesViewChanged.InteractionType
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.presentation.NextEpisodeUI
import cz.alvivel.ivysilani.player.presentation.VideoPlayer
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.utils.rememberWindowSizeClass
import eu.inmite.prj.ct.ct4.android.shared.player.analytics.CtSportAnalyticsCollector
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoInput
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.withInitialPosition
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.rememberCastManager
import eu.inmite.prj.ct.ct4.android.ui.theme.CTSportTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Full-screen host of the player library's [VideoPlayer]. It plays the [VideoInput] it is
 * launched with, offers picture-in-picture, the index drawer and the settings sheet, and hands the
 * input back under "videoInput" when the user switches to audio only.
 */
class CtPlayerFullscreenActivity : ComponentActivity() {

    /**
     * Provided by Koin and scoped as an AndroidX ViewModel, so it outlives configuration changes.
     * The videoInput check in onCreate relies on that.
     */
    val viewModel: CtPlayerViewModel by viewModel()

    private val analyticsService: AnalyticsService by lazy(AnalyticsServiceInject(this, null, null))

    /**
     * Read once from the intent in onCreate. Only the activity sets it, and AUDIO makes the
     * analytics collector report audio-only playback.
     */
    var playbackType: PlaybackType = PlaybackType.VIDEO
        private set

    // The app closes the video player when audio-only playback starts elsewhere.
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast means a missing extra, or an extra of another type, falls back to VIDEO
        // instead of throwing.
        playbackType = intent.getSerializableExtra(EXTRA_PLAYBACK_TYPE) as? PlaybackType ?: PlaybackType.VIDEO
        // After a recreation the view model keeps the input it played last (an episode picked
        // through onPlayNext included).
        if (viewModel.videoInput == null) {
            viewModel.videoInput = intent.getParcelableExtra(EXTRA_VIDEO_INPUT)
        }
        // Registered on the in-process LocalBroadcastManager, so only broadcasts sent through it
        // inside this app reach the receiver. It is paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter(CLOSE_ACTION))
        // Must run after videoInput is settled. When the intent had no input and nothing survived
        // a recreation, no playlist is requested.
        loadPlaylistAndBasicAssetInfo()

        setContent {
            CTSportTheme(darkTheme = true, windowsSize = rememberWindowSizeClass()) {
                PlayerScreen()
            }
        }
    }

    /**
     * Uses the view model's current input, not the intent's, so it reloads whatever the view model
     * holds now. It passes the playbackType that onCreate read.
     */
    fun loadPlaylistAndBasicAssetInfo() {
        viewModel.videoInput?.let { viewModel.loadPlaylist(it, playbackType) }
    }

    /**
     * The window always asks for a fixed 16:9 ratio, whatever the shape of the stream.
     */
    fun startPip() {
        enterPictureInPictureMode(
            PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
        )
    }

    /**
     * Forwards both directions, entering and leaving, so the view model's PiP flag tracks the real
     * window mode.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        viewModel.setPipStatus(isInPictureInPictureMode)
    }

    /**
     * The singleton local broadcast manager holds the receiver, and the receiver holds this
     * activity. Unregistering here releases both references.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
        super.onDestroy()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun PlayerScreen() {
        // Each stream gets a starting value for the first frame: Idle for the screen, default
        // settings, and a CLOSED menu.
        val state by viewModel.screenStateStream.collectAsState(State.Idle)
        val settingsState by viewModel.settingsState.collectAsState(CtPlayerViewModel.SettingsState())
        val menuState by viewModel.playerSettingsMenuState.collectAsState(CtPlayerViewModel.SettingsMenuState.CLOSED)
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val sheetState = rememberModalBottomSheetState()
        val scope = rememberCoroutineScope()
        val castManager = remember { rememberCastManager(this, PlayerConfig.CastConfig(false)) }
        val isCastSessionActive by castManager.isSessionConnectedFlow().collectAsState()

        // Null for every state except Loaded. The early return below relies on this.
        val screenState = (state as? State.Loaded)?.data
        Box(Modifier.fillMaxSize().background(CtTheme.colors.bg)) {
            // On error only this message is drawn over the background, because screenState is null
            // and the player is skipped.
            if (state is State.Error) {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = "P\u0159i na\u010d\u00edt\u00e1n\u00ed do\u0161lo k chyb\u011b",
                    color = CtTheme.colors.onSurface
                )
            }
            // Idle and loading states draw nothing but the background colour.
            if (screenState == null) return@Box
            // The navigation object reads autoplay through this State, so it sees the latest flag
            // while the player holds it.
            val autoplay = rememberUpdatedState(screenState.enableNextEpisodeAutoplay)
            // Rebuilt only when the screen state changes. Settings or menu changes alone keep the
            // same navigation instance.
            val navigation = remember(screenState) {
                CtPlayerFullscreenActivityVideoPlayerNavigation(
                    screenState, autoplay, this@CtPlayerFullscreenActivity, scope, drawerState
                )
            }
            // Swipe gestures work only while the drawer is open: the user can swipe it shut, but
            // only code can open it.
            ModalNavigationDrawer(
                drawerState = drawerState,
                gesturesEnabled = drawerState.isOpen,
                drawerContent = {
                    ModalDrawerSheet(drawerContainerColor = CtTheme.colors.surface) {
                        // Both callbacks first record the interaction type for analytics.
                        // Selecting an index then writes a millisecond seek request that the
                        // player reads from the view model, and finally closes the drawer.
                        IndexesMenu(screenState, onClose = {
                            viewModel.setIndexesInteractionType(InteractionType.CLOSED)
                            scope.launch(block = closeIndexesMenuDrawer(drawerState))
                        }, onSelect = { startTimeMs ->
                            viewModel.setIndexesInteractionType(InteractionType.SELECTED_ITEM)
                            viewModel.videoSeekRequestPositionMs.value = startTimeMs
                            scope.launch(block = closeIndexesMenuSecondDrawer(drawerState))
                        })
                    }
                }
            ) {
                // The whole config is rebuilt on every recomposition from the latest screen and
                // settings state. That is how track, subtitle and speed choices reach the player.
                VideoPlayer(
                    playlist = screenState.playlist,
                    mediaType = screenState.videoInput.mediaType,
                    ui = screenState.nextEpisode?.let { NextEpisodeUI(it, !screenState.enableNextEpisodeAutoplay) },
                    model = viewModel,
                    navigation = navigation,
                    config = PlayerConfig(
                        playbackConfig = screenState.playbackConfig,
                        nielsenConfig = screenState.nielsenConfig?.let {
                            // Each analytics config is built only when the screen state carries
                            // its data. Its enabled flag is the view model's isAnalyticsEnabled
                            // value at the time of this recomposition.
                            PlayerConfig.NielsenAnalyticsConfig(
                                appId = "NIELSEN_APP_ID",
                                appVersion = "3.1.3",
                                channelInfo = it.channelInfo,
                                allMetadata = it.allMetadata,
                                mainContentMetadata = it.mainContentMetadata,
                                enabled = viewModel.isAnalyticsEnabled.value,
                            )
                        },
                        adScriptAnalyticsConfig = screenState.adScriptConfig?.let {
                            PlayerConfig.AdScriptAnalyticsConfig(
                                appId = "ADSCRIPT_CLIENT_ID",
                                allMetadata = it.allMetadata,
                                mainContentMetadata = it.mainContentMetadata,
                                enabled = viewModel.isAnalyticsEnabled.value,
                            )
                        },
                        analyticsCollectors = listOf(
                            CtSportAnalyticsCollector(
                                analyticsService = analyticsService,
                                playlist = screenState.playlist,
                                isAudioOnly = playbackType == PlaybackType.AUDIO,
                                playbackMetadata = screenState.playbackMetadata
                            )
                        ),
                        selectedAudioTrack = settingsState.selectedAudioTrack,
                        selectedVideoTrack = settingsState.selectedVideoTrack,
                        selectedSubtitleTrack = settingsState.selectedSubtitleTrack,
                        selectedSubtitleSize = settingsState.selectedSubtitlesSize.sizeForPlayer,
                        selectedSubtitleStyle = settingsState.selectedSubtitlesStyle.styleForPlayer,
                        selectedPlaybackSpeed = settingsState.selectedPlaybackSpeed.speed,
                        hideControls = screenState.hideControls,
                        applyDrmL3 = viewModel.applyDrmL3,
                        enableNextEpisodeAutoPlay = screenState.enableNextEpisodeAutoplay,
                    ),
                    window = window,
                    metadata = screenState.playbackMetadata,
                    isCastSessionActive = isCastSessionActive
                )
            }
            // The sheet is composed only while a settings menu is open.
            if (menuState != CtPlayerViewModel.SettingsMenuState.CLOSED) {
                // hideBottomSheet first runs the sheet's hide animation. Only after that coroutine
                // completes does it set the menu to CLOSED, which removes the sheet from
                // composition. Reversing the order would cut the animation off.
                PlayerSettingsBottomSheet(
                    hideBottomSheet = {
                        scope.launch(block = hideScreenContentSheet(sheetState)).invokeOnCompletion {
                            viewModel.onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.CLOSED)
                        }
                    },
                    sheetState = sheetState,
                    menuState = menuState,
                    settingsState = settingsState,
                    isVod = screenState.videoInput.mediaType.isVodBased(),
                    onSettingsNavigationClick = viewModel::onSettingsNavigationClick,
                    onSelectedVideoQuality = viewModel::onVideoQualitySelected,
                    onSelectedAudioTrack = viewModel::onAudioTrackSelected,
                    onSelectedSubtitleTrack = viewModel::onSubtitleTrackSelected,
                    onSelectedSubtitleSize = viewModel::onSubtitleSizeSelected,
                    onSelectedSubtitlesStyle = viewModel::onSubtitleStyleSelected,
                    onSubtitlesDisableClick = { viewModel.onSubtitleTrackSelected(null) },
                    onSelectedPlaybackSpeed = viewModel::onPlaybackSpeedSelected,
                    onAutoPlayChanged = viewModel::onNextEpisodeAutoPlaySelected,
                )
            }
        }
    }

    @Composable
    private fun IndexesMenu(
        screenState: CtPlayerViewModel.ScreenState,
        onClose: () -> Unit,
        onSelect: (Long) -> Unit,
    ) {
        Column(Modifier.padding(16.dp)) {
            Box(Modifier.clickable(onClick = onClose)) {
                ComposableSingletonsCtPlayerFullscreenActivityKt.closeIcon()
            }
            LazyColumn {
                // Null metadata or a null index list gives an empty list, leaving only the close
                // button. For example, a segment starting at 90 s sends a 90000 ms seek.
                items(screenState.playbackMetadata?.indexes.orEmpty()) { index ->
                    Text(
                        text = index.title,
                        color = CtTheme.colors.onSurface,
                        modifier = Modifier
                            // Segment start times are in seconds; the seek request is in ms.
                            .clickable { onSelect(index.startTime * 1000) }
                            .padding(vertical = 12.dp)
                    )
                }
            }
        }
    }

    /**
     * The extra keys are private, so only launch writes them and only onCreate reads them.
     */
    companion object {
        private const val EXTRA_VIDEO_INPUT = "videoInput"
        private const val EXTRA_PLAYBACK_TYPE = "playbackType"
        /**
         * Action of the local broadcast that finishes this activity through closeReceiver.
         */
        private const val CLOSE_ACTION = "close_video_activity"

        /**
         * Starts the player for [videoId] through the caller's result launcher. Video replaces
         * any audio-only playback, so the audio service and the audio sheet are closed first.
         */
        fun launch(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            videoId: VideoId,
            playbackType: PlaybackType = PlaybackType.VIDEO,
            startTimeMs: Long? = null,
            appStateManager: AppStateManager,
        ) {
            // Both audio-only paths are shut down before the intent is built, so video never plays
            // alongside them.
            PlaybackServiceForAudioOnly.close(context.applicationContext)
            appStateManager.closeAudioOnlyPlayer()
            // The input travels as a parcelable extra, and onCreate reads it back with
            // getParcelableExtra. startTimeMs is applied through withInitialPosition.
            val intent = Intent(context, CtPlayerFullscreenActivity::class.java)
                .putExtra(EXTRA_VIDEO_INPUT, videoId.getVideoInput().withInitialPosition(startTimeMs))
                .putExtra(EXTRA_PLAYBACK_TYPE, playbackType)
            // Going through the caller's launcher means the caller receives whatever result this
            // activity sets.
            launcher.launch(intent)
        }
    }
}
