/*
 * Hosts a video in a Compose screen: one ExoPlayer is built and remembered, then shown through an
 * embedded PlayerView with Compose controls drawn over it. The player is created first, and the
 * analytics, event, cast, Nielsen and AdScript managers are built around it. Configuration changes
 * are pushed into the player as track, subtitle and speed settings, while player listeners and
 * polling loops push position, duration, progress and title back into Compose state. A lifecycle
 * observer pauses and resumes playback and, on destroy, saves the position and releases the player
 * and every manager. PiP broadcasts can play or pause the same player.
 */
package cz.alvivel.ivysilani.player.presentation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.ui.PlayerView
import cz.alvivel.ivysilani.player.adscript.AdScriptManager
import cz.alvivel.ivysilani.player.analytics.AnalyticsManager
import cz.alvivel.ivysilani.player.analytics.PlayerAnalyticsCollector
import cz.alvivel.ivysilani.player.analytics.events.PlayerAnalyticsEvent
import cz.alvivel.ivysilani.player.cast.CastManager
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist
import cz.alvivel.ivysilani.player.domain.preparePlayback
import cz.alvivel.ivysilani.player.events.PlayerEventManager
import cz.alvivel.ivysilani.player.events.PlayerTimerObserver
import cz.alvivel.ivysilani.player.events.TimeObserverDelegate
import cz.alvivel.ivysilani.player.ktx.getActivity
import cz.alvivel.ivysilani.player.nielsen.NielsenManager
import cz.alvivel.ivysilani.player.ui.isScreenReaderOn
import cz.alvivel.ivysilani.player.util.PlayerUtil
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Intent extra key and its two values, read by PlayerBroadcastReceiver. A missing extra is read as
 * -1, and any value other than these two is ignored.
 */
const val EXTRA_CONTROL_TYPE = "control_type"
const val EXTRA_CONTROL_PLAY = 1
const val EXTRA_CONTROL_PAUSE = 2

/**
 * Action string used both as the receiver's IntentFilter and in its own action check.
 */
const val ACTION_PIP_BROADCAST_CONTROL = "ACTION_PIP_CONTROL"

/**
 * Registers a receiver that plays or pauses the player on PiP control broadcasts. The receiver is
 * registered not-exported, so broadcasts from other apps don't reach it. Because the effect is
 * keyed on the player, a new player unregisters the old receiver and registers a fresh one.
 */
@Composable
fun PlayerBroadcastReceiver(player: Player) {
    val softwareContext = LocalContext.current
    DisposableEffect(player) {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The action is checked again, ignoring case, before the extra is read; an intent
                // with a null action is skipped.
                if (intent.action?.equals(ACTION_PIP_BROADCAST_CONTROL, ignoreCase = true) == true) {
                    when (intent.getIntExtra(EXTRA_CONTROL_TYPE, -1)) {
                        EXTRA_CONTROL_PAUSE -> player.pause()
                        EXTRA_CONTROL_PLAY -> player.play()
                        else -> Unit
                    }
                }
            }
        }

        ContextCompat.registerReceiver(
            softwareContext,
            broadcastReceiver,
            IntentFilter(ACTION_PIP_BROADCAST_CONTROL),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Unregisters with the same context it was registered on. This pairing must hold, or the
        // receiver keeps a reference to the player after leaving composition.
        onDispose {
            softwareContext.unregisterReceiver(broadcastReceiver)
        }
    }
}

/**
 * Builds the whole player screen. Its own state (controls visibility, position, duration,
 * progress, paused flag and fake timeshift time) is shared through MutableState objects with
 * VideoPlayerListener and VideoPlayerUiActionsImpl, which write to them directly.
 */
@Composable
fun VideoPlayer(
    playlist: PlayerPlaylist,
    mediaType: MediaType,
    ui: NextEpisodeUI?,
    model: PlayerViewModel,
    navigation: VideoPlayerNavigation,
    modifier: Modifier = Modifier,
    config: PlayerConfig,
    window: Window,
    metadata: PlaybackMetadata?,
    isCastSessionActive: Boolean
) {
    // Kept as updated state so that the lifecycle DisposableEffect below re-registers its observer
    // whenever the owner changes.
    val lifecycleOwnerState = rememberUpdatedState(LocalLifecycleOwner.current)
    // The application context is used so that long-lived objects such as preparePlayback and the
    // hide timer don't hold the activity.
    val context = LocalContext.current.applicationContext

    // Created before any manager because each one takes this player. The analytics manager must
    // exist before the event and cast managers, which receive it.
    val player = rememberPlayer(mediaType)
    PlayerBroadcastReceiver(player)
    val analyticsManager = rememberAnalyticsManager(player, mediaType, config.analyticsCollectors)
    val eventManager = rememberEventManager(player, model, navigation, mediaType, analyticsManager)
    val castManager = rememberCastManager(playlist.media, player, config.castConfig, analyticsManager)
    // Nielsen and AdScript managers exist only when their config is present; every later use of
    // them is null-safe.
    val nielsenManager = config.nielsenConfig?.let { rememberNielsenManager(player, it) }
    val adScriptManager = config.adScriptAnalyticsConfig?.let { rememberAdScriptManager(player, it, mediaType) }
    val isInPipMode by model.isInPip.observeAsState(false)

    // Runs on first composition with false and again on each PiP change, so analytics always holds
    // the current PiP status.
    LaunchedEffect(isInPipMode) {
        analyticsManager.setPlayerPipStatus(isInPipMode)
    }

    val indexesDialogInteractionType by model.indexesDialogInteractionTypeForAnalytics
        .observeAsState(PlayerAnalyticsEvent.PlayerIndexesViewChanged.InteractionType.CLOSED)
    // Reports the initial CLOSED value once, then each new interaction type emitted by the view
    // model.
    LaunchedEffect(indexesDialogInteractionType) {
        analyticsManager.onPlayerIndexesDialogInteractionChanged(indexesDialogInteractionType)
    }

    val enableNextEpisodeAutoplay = rememberUpdatedState(config.enableNextEpisodeAutoPlay)
    // Keyed on the flag's value, so analytics is told again only when autoplay is switched on or
    // off.
    LaunchedEffect(enableNextEpisodeAutoplay.value) {
        analyticsManager.setAutoPlayEnabled(enableNextEpisodeAutoplay.value)
    }

    // Makes the first applied audio track, the initial selection, reach the player without an
    // analytics report. Only later changes call onSettingsChangeAudio. The flag stays false while
    // no track is selected.
    var analyticsUpdateReceivedForAudio by remember { mutableStateOf(false) }
    // The effect restarts only when the selected track's label changes.
    LaunchedEffect(config.selectedAudioTrack?.label) {
        config.selectedAudioTrack?.let {
            PlayerUtil.setAudioTrack(
                player = player,
                audioTrackGroup = it.trackGroup,
                audioDisabled = false
            )
            if (analyticsUpdateReceivedForAudio) {
                delay(150L) // to have updated metrics - bitrate etc. (updated a bit slower than change of this selected track)
                analyticsManager.onSettingsChangeAudio()
            }
            analyticsUpdateReceivedForAudio = true
        }
    }

    // Video quality changes are applied to the player without any analytics call.
    LaunchedEffect(config.selectedVideoTrack) {
        config.selectedVideoTrack?.let {
            PlayerUtil.setVideoQuality(
                player = player,
                videoTrackGroup = it.trackGroup,
                videoTrack = it
            )
        }
    }

    // Works like the audio flag, but is set on the first run even when subtitles start disabled.
    // Every later change, to null or to a track, is reported.
    var analyticsUpdateReceivedForSubtitles by remember { mutableStateOf(false) }
    LaunchedEffect(config.selectedSubtitleTrack) {
        // A null selection turns subtitles off instead of leaving the previous track active.
        if (config.selectedSubtitleTrack == null) {
            PlayerUtil.disableSubtitles(player)
        } else {
            PlayerUtil.setSubtitleTrack(
                player = player,
                textTrackGroup = config.selectedSubtitleTrack!!.trackGroup,
                textDisabled = false
            )
        }
        if (analyticsUpdateReceivedForSubtitles) {
            delay(150L) // to have updated metrics etc. (updated a bit slower than change of this selected track)
            analyticsManager.onSettingsChangeSubtitles()
        }
        analyticsUpdateReceivedForSubtitles = true
    }

    // Filled in by the AndroidView factory. The key handler and the tick delegate check it before
    // using the view.
    var playerView by remember { mutableStateOf<PlayerView?>(null) }

    // A new object is built on each recomposition, but rememberTimeObserver keeps only the first
    // one. Its checks still see later values because playerView is read through remembered state.
    val timeObserverDelegate = object : TimeObserverDelegate {
        override fun onPlayerTick(positionMs: Long, duration: Long) {
            // Saves position only once the view exists, only for VOD, and only while the current
            // item index is within the playlist. For example, with 3 media, index 3 is skipped.
            if (playerView != null && mediaType == MediaType.VOD &&
                player.currentMediaItemIndex < playlist.media.size
            ) {
                model.saveLatestPosition(player.currentMediaItemIndex, positionMs, player.contentDuration)
            }
        }
    }
    val timeObserver = rememberTimeObserver(player, timeObserverDelegate)

    // controls start visible when a screen reader is on
    val shouldShowControlsState = remember { mutableStateOf(context.isScreenReaderOn()) }
    var shouldShowControls by shouldShowControlsState

    val coroutineScope = rememberCoroutineScope()

    val hideControlsJobState = remember { mutableStateOf<Job?>(null) }
    var hideControlsJob by hideControlsJobState

    // hides the controls after 6 s, unless a screen reader is on
    fun resetAndStartHideControlsTimer() = cz.alvivel.ivysilani.player.presentation.resetAndStartHideControlsTimer(
        context, coroutineScope, hideControlsJobState, shouldShowControlsState
    )

    // Starts the hide timer once, when the screen first appears.
    LaunchedEffect(Unit) {
        resetAndStartHideControlsTimer()
    }

    // Written by VideoPlayerListener; drives the position polling loop at the end of VideoPlayer.
    val isPlayingState = remember { mutableStateOf(player.isPlaying) }
    val isPlaying by isPlayingState
    // Set through VideoPlayerUiActionsImpl. It starts the countdown of the fake timeshift time
    // below.
    val isPausedState = remember { mutableStateOf(false) }
    var isPaused by isPausedState

    val displayTitleState = remember {
        mutableStateOf(
            value = player.currentMediaItem?.mediaMetadata?.displayTitle.toString()
        )
    }
    val displayTitle by displayTitleState

    // Written by VideoPlayerListener and by the polling loop while playing. The progress listener
    // reads it too.
    val currentPositionMsState = remember { mutableStateOf(0L) }
    var currentPositionMs by currentPositionMsState

    val durationState = remember { mutableStateOf(0L) }
    val duration by durationState
    val bufferedPercentageState = remember { mutableStateOf(0) }

    // Passed to VideoPlayerUI as a lambda, so the value is read only where the lambda is called.
    var currentProgress by remember { mutableStateOf(0) }
    var isUserTouchingUI by remember { mutableStateOf(false) }
    val currentMediaState = remember { mutableStateOf<PlayerMedia?>(null) }
    val currentMedia by currentMediaState
    val videoStartPosition = config.playbackConfig.initialPosition
    // A null start position stays null. For example, -500 becomes 0, while 90,000 stays 90,000.
    val videoStartMillis = videoStartPosition?.positionMs?.toLong()
        ?.let { if (it >= 0L) it else 0L }  // negative values start from 0

    // LIVE always starts at 10,980,000 ms, whatever start position is given. For other types a
    // start position of 120,000 gives 120,000, and no start position gives 10,800,000.
    // VideoPlayerListener and the UI actions also receive this state.
    val fakeTimeshiftLiveTimeState = remember {
        mutableStateOf(
            when {
                mediaType == MediaType.LIVE -> 3_660_000L * 3
                videoStartMillis != null -> videoStartMillis            // use videoStartPosition if available
                else -> 3_600_000L * 3                                  // fallback: 3 hours
            }
        )
    }
    var fakeTimeshiftLiveTime by fakeTimeshiftLiveTimeState

    // While the user touches the UI, any pending hide job is cancelled; on release the timer
    // starts over. The effect also runs once at first composition with false.
    LaunchedEffect(isUserTouchingUI) {
        if (isUserTouchingUI) hideControlsJob?.cancel()
        else resetAndStartHideControlsTimer()
    }

    // player UI
    val interactionSource = remember { MutableInteractionSource() }

    // A tap anywhere toggles the controls. The hide timer restarts only when hidden controls are
    // about to appear. With indication set to null no ripple is drawn, and the semantics hide this
    // layer from accessibility services.
    Box(
        modifier = Modifier
            .testTag("video_player")
            .fillMaxSize()
            .semantics { invisibleToUser() }
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = {
                    if (!shouldShowControls) resetAndStartHideControlsTimer()
                    shouldShowControls = !shouldShowControls
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 70.dp)
                .zIndex(5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        }

        // The factory runs once. It stores the view in playerView, attaches the player and turns
        // off PlayerView's built-in controller, since VideoPlayerUI draws the controls.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    playerView = this
                    this.player = player
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
                    keepScreenOn = true
                    useController = false
                    // Shows the system bars when the controller becomes visible and hides them
                    // otherwise. It does nothing when the window has no insets controller.
                    setControllerVisibilityListener(
                        PlayerView.ControllerVisibilityListener { visibility ->
                            val controller = ViewCompat.getWindowInsetsController(window.decorView)
                                ?: return@ControllerVisibilityListener

                            if (visibility == View.VISIBLE) {
                                controller.show(WindowInsetsCompat.Type.systemBars())
                            } else {
                                controller.hide(WindowInsetsCompat.Type.systemBars())
                            }
                        })
                }
            },
            modifier = modifier.onKeyEvent { keyEvent ->
                playerView?.dispatchKeyEvent(KeyEvent(keyEvent.nativeKeyEvent))
                // Each key event is forwarded to the PlayerView and then reported as handled, so
                // no key reaches Compose handlers further out.
                true
            },
            update = {
                it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                it.subtitleView?.let {
                    // The update block runs again when config values read here change. It
                    // reapplies the subtitle style, sets a fixed subtitle size (20 dip when none
                    // is chosen) and sets the playback speed. The speed the player actually has is
                    // then sent to the model, even when no speed is configured.
                    config.selectedSubtitleStyle?.let { style -> it.setStyle(style) }
                }
                it.subtitleView?.setApplyEmbeddedFontSizes(false)
                it.subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, config.selectedSubtitleSize?.toFloat() ?: 20f)
                config.selectedPlaybackSpeed?.let { speed -> player.setPlaybackSpeed(speed.toFloat()) }
                model.updatePlaybackSpeed(player.playbackParameters.speed)
            },
        )

        // Playback is prepared again only when the playlist changes. The cast, Nielsen and
        // analytics managers are passed in so that they take part in that setup.
        LaunchedEffect(playlist) {
            preparePlayback(
                player,
                context,
                playlist,
                config,
                model,
                castManager,
                nielsenManager,
                analyticsManager,
                mediaType
            )
        }

        // A change of isPaused cancels the previous run, so the countdown stops as soon as
        // playback resumes.
        LaunchedEffect(isPaused) {

            if (!isPaused) return@LaunchedEffect    // the fake time runs only while paused

            if (mediaType == MediaType.TIMESHIFT || mediaType == MediaType.LIVE) {
                // Counts down one second per second and stops after dropping below zero. For
                // example, 2,000 becomes 1,000, then 0, then -1,000, and the loop exits.
                while (fakeTimeshiftLiveTime >= 0L) {
                    delay(1000L)
                    fakeTimeshiftLiveTime -= 1000L
                }
            }
        }

        // Keyed on the requested position. Setting it back to null after seeking lets a later
        // request for the same position change the key again and trigger a new seek; the rerun
        // caused by null does nothing.
        LaunchedEffect(model.videoSeekRequestPositionMs.value) {
            val videoSeekRequestPosition = model.videoSeekRequestPositionMs.value
            if (videoSeekRequestPosition != null) {
                player.seekTo(videoSeekRequestPosition)
                model.videoSeekRequestPositionMs.value = null
            }
        }

        // Re-registers the lifecycle observer when the lifecycle owner or the cast manager
        // changes. The previous observer is removed on dispose.
        DisposableEffect(lifecycleOwnerState.value, castManager) {
            handlePlayerLifecycle(
                context,
                lifecycleOwnerState.value,
                model,
                player,
                eventManager,
                timeObserver,
                castManager,
                nielsenManager,
                analyticsManager,
                adScriptManager
            )
        }

        // A null PiP value counts as not in PiP here. A new navigation wrapper is built on every
        // recomposition of this branch.
        if (model.isInPip.value != true && !config.hideControls) {
            val playerNavigation = VideoPlayerNavigationImpl(
                player = player,
                mediaType = mediaType,
                analyticsManager = analyticsManager,
                original = navigation
            )
            VideoPlayerUI(
                Modifier,
                shouldShowControls,
                context.isScreenReaderOn(),
                playerNavigation,
                player,
                displayTitle,
                duration,
                currentPositionMs,
                fakeTimeshiftLiveTime,
                { currentProgress },
                mediaType,
                ui,
                isPlaying,
                { isUserTouchingUI = it },
                metadata,
                isCastSessionActive,
                VideoPlayerUiActionsImpl(
                    shouldShowControlsState = shouldShowControlsState,
                    player = player,
                    viewModel = model,
                    timeshiftFakeTimeState = fakeTimeshiftLiveTimeState,
                    videoPlayerNavigation = playerNavigation,
                    mediaType = mediaType,
                    appContext = context,
                    coroutineScope = coroutineScope,
                    hideControlsJobState = hideControlsJobState,
                    isPausedState = isPausedState
                ),
                currentMedia,
                config.sliderColor,
                { analyticsManager.onNextEpisodeAutoplayPresented() }
            )
        }
    }

    // Keyed on Unit, so both listeners are added once, for the player's whole time in composition.
    DisposableEffect(Unit) {
        // Duration, position, title, playing state, current media, tracks and errors.
        val listener = VideoPlayerListener(
            durationState, currentPositionMsState, bufferedPercentageState, displayTitleState,
            isPlayingState, currentMediaState, player, mediaType, fakeTimeshiftLiveTimeState, model
        )
        player.addListener(listener)
        // Runs after the listener above, so it reads this event's duration and position. Progress
        // is a percentage, e.g. 30,000 of 120,000 ms gives 25. A zero duration gives 0 instead of
        // dividing by zero.
        player.addListener(object : Player.Listener {
            override fun onEvents(eventPlayer: Player, events: Player.Events) {
                currentProgress = if (duration > 0L) (currentPositionMs * 100 / duration).toInt() else 0
                // For TIMESHIFT and LIVE, the fake time is pushed to the model on every player
                // event, as well as by the polling loop below.
                if (mediaType == MediaType.TIMESHIFT || mediaType == MediaType.LIVE) {
                    model.updatePlaybackMetadata(fakeTimeshiftLiveTime)
                }
            }
        })

        // Releasing the player drops both listeners.
        ReleasePlayerResult(player, listener)
    }

    // active current time sync while playing
    LaunchedEffect(player, isPlaying) {
        // Polls every 400 ms while playing. The loop ends when isPlaying turns false, and the
        // effect restarts when it turns true again. Negative positions are stored as 0.
        while (isPlaying) {
            currentPositionMs = player.currentPosition.coerceAtLeast(0L)
            if (mediaType == MediaType.TIMESHIFT || mediaType == MediaType.LIVE) {
                model.updatePlaybackMetadata(fakeTimeshiftLiveTime)
            }
            delay(400L)
        }
    }
}

/**
 * Pairs adding the observer with removing it on dispose, so a replaced lifecycle owner never keeps
 * an old observer.
 */
private fun DisposableEffectScope.addLifecycleObserver(
    lifecycleOwner: LifecycleOwner,
    observer: LifecycleEventObserver
): DisposableEffectResult {
    val lifecycle = lifecycleOwner.lifecycle
    lifecycle.addObserver(observer)
    return onDispose {
        lifecycle.removeObserver(observer)
    }
}

/**
 * Maps lifecycle events to player and manager calls: resume restarts playback, pause stops it
 * outside PiP, and destroy tears everything down. Other events are ignored.
 */
private fun DisposableEffectScope.handlePlayerLifecycle(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: PlayerViewModel,
    player: ExoPlayer,
    eventManager: PlayerEventManager,
    timeObserver: PlayerTimerObserver,
    castManager: CastManager,
    nielsenManager: NielsenManager?,
    analyticsManager: AnalyticsManager,
    adScriptManager: AdScriptManager?
): DisposableEffectResult {
    return addLifecycleObserver(lifecycleOwner, LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                player.playWhenReady = true
                castManager.onResume()
                nielsenManager?.onResume(context)
                analyticsManager.onPlayerResume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                // keep player playing if in PiP mode
                if (viewModel.isInPip.value == false) {
                    analyticsManager.onPlayerPause()
                    savePlaybackPosition(player, viewModel)
                    player.playWhenReady = false
                    castManager.onPause()
                    nielsenManager?.onPause(context)
                }
            }

            // The position is saved before stop and release, while the player can still report it.
            // The cast manager released here is the current one; rememberCastManager releases only
            // the ones it replaced.
            Lifecycle.Event.ON_DESTROY -> {
                // make sure the player is cleanly released
                savePlaybackPosition(player, viewModel)
                player.stop()
                player.release()
                eventManager.release()
                timeObserver.release()
                nielsenManager?.release()
                analyticsManager.release()
                castManager.release()
                adScriptManager?.release()
            }

            else -> {}
        }
    })
}

/**
 * Remembered per config only, so a change of player or media type alone doesn't rebuild the
 * manager. The activity is held through a WeakReference, so the manager doesn't keep it alive.
 */
@Composable
private fun rememberAdScriptManager(
    exoPlayer: ExoPlayer,
    adScriptAnalyticsConfig: PlayerConfig.AdScriptAnalyticsConfig,
    mediaType: MediaType,
): AdScriptManager {
    val context = LocalContext.current
    val activity = if (context is Activity) context else context.applicationContext.getActivity()
    return remember(adScriptAnalyticsConfig) {
        AdScriptManager(
            player = exoPlayer,
            config = adScriptAnalyticsConfig,
            activityReference = WeakReference<Activity>(activity),
            mediaType = mediaType
        )
    }
}

/**
 * Keyed on the player, so the collectors and media type given on first creation stay in use until
 * the player changes.
 */
@Composable
private fun rememberAnalyticsManager(
    exoPlayer: ExoPlayer,
    mediaType: MediaType,
    analyticsCollectors: List<PlayerAnalyticsCollector>
): AnalyticsManager {
    return remember(exoPlayer) {
        AnalyticsManager(
            playerReference = WeakReference(exoPlayer),
            mediaType = mediaType,
            isAudioOnlyMode = false,  // autoplay will be set via recompositions
            analyticsCollectors = analyticsCollectors
        )
    }
}

/**
 * Creates a new cast manager whenever the media list changes. When an old one is disposed, it is
 * released only if a newer one has replaced it. When the screen leaves composition, the latest
 * manager equals this one and is released by ON_DESTROY instead.
 */
@Composable
private fun rememberCastManager(
    media: List<PlayerMedia>,
    exoPlayer: ExoPlayer,
    castConfig: PlayerConfig.CastConfig?,
    analyticsManager: AnalyticsManager
): CastManager {

    val context = LocalContext.current

    val castManager = remember(media) {
        CastManager(
            context = context,
            player = exoPlayer,
            castConfig = castConfig,
            analyticsManager = analyticsManager,
        ).apply {
            setPlayerMedia(media)
        }
    }
    val latestCastManager = rememberUpdatedState(castManager)
    DisposableEffect(castManager) {
        onDispose {
            if (latestCastManager.value !== castManager) castManager.release()
        }
    }
    return castManager
}

/**
 * Remembered with no key, so it is built once with the navigation, model and media type from the
 * first composition. It wraps navigation the same way as the UI's navigation.
 */
@Composable
private fun rememberEventManager(
    exoPlayer: ExoPlayer,
    model: PlayerViewModel,
    navigation: VideoPlayerNavigation,
    mediaType: MediaType,
    analyticsManager: AnalyticsManager
): PlayerEventManager {

    return remember {
        PlayerEventManager(
            player = exoPlayer,
            viewModel = model,
            navigation = VideoPlayerNavigationImpl(
                player = exoPlayer,
                mediaType = mediaType,
                analyticsManager = analyticsManager,
                original = navigation
            )
        )
    }
}

/**
 * Rebuilt only when the Nielsen config changes. requireNonNull throws if the context has no
 * application context.
 */
@Composable
private fun rememberNielsenManager(
    exoPlayer: ExoPlayer,
    nielsenAnalyticsConfig: PlayerConfig.NielsenAnalyticsConfig
): NielsenManager {
    val context = LocalContext.current
    return remember(nielsenAnalyticsConfig) {
        NielsenManager(
            context = Objects.requireNonNull(context.applicationContext),
            config = nielsenAnalyticsConfig,
            player = exoPlayer
        )
    }
}

/**
 * Remembered with no key, so the media type from the first composition fixes the seek increments
 * and the renderers factory for the player's whole lifetime.
 */
@Composable
private fun rememberPlayer(mediaType: MediaType): ExoPlayer {
    val context = LocalContext.current

    return remember {
        // True on API 29 and below. These devices get smaller buffers and a video size limit.
        val isOldDevice = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q

        // On old devices, playback starts after 800 ms is buffered (1,200 ms after a stall), the
        // buffer is kept between 1.5 s and 5 s, 8 MiB is targeted in 16 KiB segments, and no back
        // buffer is kept.
        val loadControl = if (isOldDevice) {
            // throttle buffering for old devices
            DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(/* trimOnReset= */ true, 16384))
                .setBufferDurationsMs(
                    /* minBufferMs= */ 1500,
                    /* maxBufferMs= */ 5000,
                    /* bufferForPlaybackMs= */ 800,
                    /* bufferForPlaybackAfterRebufferMs= */ 1200
                )
                .setTargetBufferBytes(8 * 1024 * 1024)
                .setBackBuffer(0, false)
                .build()
        } else {
            // leave defaults on modern devices
            DefaultLoadControl.Builder().build()
        }

        // Old devices are capped at 1280x720 with no exceptions allowed. The language step below
        // builds on the current parameters, so the cap survives it.
        val trackSelector = DefaultTrackSelector(context).apply {
            if (isOldDevice) {
                setParameters(
                    buildUponParameters()
                        .setMaxVideoSize(/* maxWidth= */ 1280, /* maxHeight= */ 720)
                        .setExceedVideoConstraintsIfNecessary(false)
                )
            }
        }

        // set preferred text and audio language to Czech
        trackSelector.parameters = trackSelector.parameters
            .buildUpon()
            .setPreferredTextLanguage("cs")
            .setPreferredAudioLanguage("cs")
            .build()

        // Back and forward seeks both use the same increment for the media type.
        ExoPlayer.Builder(context)
            .setSeekBackIncrementMs(MediaType.getSeekMsValue(mediaType).toLong())
            .setSeekForwardIncrementMs(MediaType.getSeekMsValue(mediaType).toLong())
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .apply {
                if (mediaType == MediaType.VOD) {
                    // Only VOD gets the custom renderers factory; LIVE and TIMESHIFT use the
                    // builder's default.
                    setRenderersFactory(CustomRenderersFactory(context))
                }
            }
            .build()
    }
}

@Composable
private fun rememberTimeObserver(
    player: ExoPlayer,
    timeObserverDelegate: TimeObserverDelegate
): PlayerTimerObserver {
    // Remembered with no key, so the first player and the first delegate stay in use. The player
    // is held weakly.
    return remember {
        PlayerTimerObserver(WeakReference(player), timeObserverDelegate)
    }
}

/**
 * Saves the raw current position and content duration for the current item. Unlike the polling
 * loop, it doesn't clamp negative positions.
 */
private fun savePlaybackPosition(
    player: ExoPlayer,
    viewModel: PlayerViewModel
) {
    viewModel.saveLatestPosition(
        contentIndex = player.currentMediaItemIndex,
        positionMs = player.currentPosition,
        contentDurationMs = player.contentDuration
    )
}

private fun formatUnixTime(unixTime: Long): String {
    val date = Date(unixTime)
    val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    return formatter.format(date)
}
