/*
 * Composes an audio player that stacks an expanded player and a mini bar in one box, fading and
 * sliding each by the alpha and Y offset targets in the given AnimationUISet. It keeps one service
 * connection for the composable's lifetime and prepares the playlist on that connection's player
 * whenever the playlist changes. The UI state comes from the shared audio-only ExoPlayer through a
 * PlaybackListener that writes into remembered MutableStates, while a PlayerIsPlayingListener on
 * the MediaController also updates isPlaying. While playing, a loop polls the position every 400
 * ms; while paused, live and timeshift types count a separate time value down once per second, and
 * seeks in the expanded player move that value and push it to the view model.
 */
package cz.alvivel.ivysilani.player.presentation

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import cz.alvivel.ivysilani.player.PlayerConstants
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist
import cz.alvivel.ivysilani.player.domain.preparePlayback
import cz.alvivel.ivysilani.player.events.TimeObserverDelegate
import cz.alvivel.ivysilani.player.presentation.component.ExpandedAudioPlayer
import cz.alvivel.ivysilani.player.presentation.component.MiniAudioBar
import cz.alvivel.ivysilani.player.presentation.model.AudioPlayerUiSettings
import cz.alvivel.ivysilani.player.service.AudioServiceConnection
import cz.alvivel.ivysilani.player.service.AudioServiceConnectionDelegate
import cz.alvivel.ivysilani.player.service.audio.ExoPlayerSingletonForAudioOnly
import cz.alvivel.ivysilani.player.util.PlayerUtil
import cz.alvivel.ivysilani.player.util.WindowSize
import kotlinx.coroutines.delay

val LIVE_COLOR = Color(0xFFED1C24)

/**
 * The outer box is styled by modifier and uiSettings, the expanded player by expandedModifier and
 * playerSettings, and the mini bar by modifierToRemove and uiSettings.
 */
@Composable
fun AudioPlayerExpandable(
    set: AnimationUISet,
    playlist: PlayerPlaylist,
    type: MediaType,
    model: PlayerViewModel,
    audioPlayerNavigation: AudioPlayerNavigation,
    modifier: Modifier = Modifier,
    uiSettings: AudioPlayerUiSettings,
    playerSettings: AudioPlayerUiSettings,
    playerConfig: PlayerConfig,
    mediaController: MediaController?,
    metadata: PlaybackMetadata?,
    videoPlayerNavigation: VideoPlayerNavigation,
    windowSize: WindowSize,
    expandedModifier: Modifier = Modifier,
    modifierToRemove: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Time delegate handed to the service connection; its tick only forwards to the interface's
    // default implementation.
    val lastKnownPosition = object : TimeObserverDelegate {
        override fun onPlayerTick(currentTimeMs: Long, duration: Long) {
            super.onPlayerTick(currentTimeMs, duration)
        }
    }

    // Starts from the controller's state, or false when there is no controller; both listeners
    // below write to it later.
    val isPlaying = remember { mutableStateOf(mediaController?.isPlaying ?: false) }

    // Built once through remember with no keys, so later changes to the playlist, type or config
    // do not rebuild the connection.
    val service = rememberServiceConnection(context, playlist, type, model, audioPlayerNavigation, config = playerConfig, delegate = lastKnownPosition)

    // Keyed on the playlist, so a new playlist runs preparation again on the connection's player,
    // while plain recomposition does not.
    LaunchedEffect(playlist) {
        preparePlayback(service.exoPlayer, context, playlist, playerConfig, model, service.castManager, service.nielsenManager, service.analyticsManager, type)
    }

    // A new listener object is made on each recomposition, but only the one captured by the
    // DisposableEffect below is added and later removed.
    val playerListener: Player.Listener = PlayerIsPlayingListener(isPlaying)

    // Runs once; when the player leaves composition it detaches the listener from the controller
    // and ends the connection's lifecycle.
    DisposableEffect(Unit) {
        mediaController?.addListener(playerListener)

        onDispose {
            mediaController?.removeListener(playerListener)
            service.onLifecycleDestroy()
        }
    }

    val miniPlayerBackgroundAndroid = modifier.background(uiSettings.backgroundColor)

    val contextClone = context.applicationContext

    // The audio-only player is fetched with the application context rather than the activity
    // context.
    val exoPlayerClone = ExoPlayerSingletonForAudioOnly.getPlayer(contextClone)

    // Calling toString on a null title yields the text "null", so this state never holds Kotlin
    // null.
    val currentTitle = remember { mutableStateOf(exoPlayerClone.currentMediaItem?.mediaMetadata?.displayTitle.toString()) }
    val currentTime = remember { mutableStateOf(0L) }

    val currentVideoTotalDuration = remember { mutableStateOf(0L) }
    val currentVideoBufferedPercentage = remember { mutableStateOf(0) }

    val playerInitialized = remember { mutableStateOf(false) }
    val currentMediaItem = remember {
        mutableStateOf<PlayerMedia?>(null)
    }

    // This is null when the config has no initial position.
    val initialOffset = playerConfig.playbackConfig.initialPosition?.positionMs

    // LIVE starts from a fixed value; other types start from the configured initial position, or
    // from the timeshift duration constant when none is set. PlaybackListener resets the value to
    // these same constants after falling behind the live window.
    val timeshiftFakeTime = remember {
        mutableStateOf<Long>(
            if (type == MediaType.LIVE) {
                10980000L
            } else {
                initialOffset ?: PlayerConstants.TIMESHIFT_DURATION_MS
            }
        )
    }

    // The key flips whenever playback starts or stops, which restarts the effect. When playing it
    // returns at once. When paused, live and timeshift lower the value by 1000 ms each second
    // until it drops below zero: 3000 becomes 2000, 1000, 0 and then -1000, and the loop ends.
    // Resuming playback cancels the countdown.
    LaunchedEffect(!isPlaying.value) {
        if (isPlaying.value) return@LaunchedEffect
        if (type == MediaType.TIMESHIFT || type == MediaType.LIVE) {
            while (timeshiftFakeTime.value >= 0) {
                delay(1000L)
                timeshiftFakeTime.value -= 1000L
            }
        }
    }

    DisposableEffect(Unit) {

        // Fills the remembered states from each event on the shared player. It is added once and
        // removed on dispose, so the player stops writing into this composition's state.
        val playerListener = PlaybackListener(currentVideoTotalDuration, currentTime, currentVideoBufferedPercentage, currentTitle, isPlaying, currentMediaItem, exoPlayerClone, type, timeshiftFakeTime, model)
        exoPlayerClone.addListener(playerListener)

        onDispose {
            exoPlayerClone.removeListener(playerListener)
        }
    }

    // Restarts whenever isPlaying changes. While playing, every 400 ms it copies the position into
    // currentTime, clamped to at least 0, and for live and timeshift it sends the countdown value
    // to the view model. The loop reads the state on every pass, so it ends as soon as playback
    // stops.
    LaunchedEffect(exoPlayerClone, isPlaying.value) {
        while (isPlaying.value) {

            currentTime.value = exoPlayerClone.currentPosition.coerceAtLeast(0L)

            if (type == MediaType.TIMESHIFT || type == MediaType.LIVE) {
                model.updatePlaybackMetadata(timeshiftFakeTime.value)
            }

            delay(400)
        }
    }

    val expandedPlayerAnimationAlphaEL by animateFloatAsState(set.expandedBarAlpha)
    val expandedPlayerAnimationTranslateEL by animateFloatAsState(set.expandedBarTranslateY)
    // The animated offset is used as dp, so the values in set are dp distances.
    val expandedPlayerModifierEL = expandedModifier.alpha(expandedPlayerAnimationAlphaEL).offset(y = expandedPlayerAnimationTranslateEL.dp)

    Box(modifier = miniPlayerBackgroundAndroid, contentAlignment = Alignment.TopStart) {
        // While the slider is dragged, onSeek only moves the timeshift value and the metadata. The
        // player is touched only on release, through resolveTimeShiftLiveSeekFinished with the
        // final value.
        ExpandedAudioPlayer(
            settings = playerSettings,
            controller = mediaController,
            metadata = metadata,
            duration = currentVideoTotalDuration.value,
            position = currentTime.value,
            livePosition = timeshiftFakeTime.value,
            type = type,
            onClose = { audioPlayerNavigation.onPlayerClose() },
            onCollapse = { audioPlayerNavigation.onPlayerMinimize() },
            onSeek = {
                timeshiftFakeTime.value = it.toLong()
                model.updatePlaybackMetadata(it.toLong())
            },
            onSliderFinished = {
                PlayerUtil.resolveTimeShiftLiveSeekFinished(
                    exoPlayerClone,
                    timeshiftFakeTime.value,
                    videoPlayerNavigation,
                    type
                )
            },
            player = exoPlayerClone,
            size = windowSize,
            modifier = expandedPlayerModifierEL,
        )

        // mini bar
        val miniPlayerAlpha by animateFloatAsState(set.miniBarAlpha, label = "mA")
        val miniPlayerShiftY by animateFloatAsState(set.miniBarTranslateY, label = "mY")
        val a11yAudioPlayer = stringResource(R.string.a11y_audio_player)
        val a11yOpenExpandedAudioPlayerAction =
            stringResource(R.string.a11y_audio_player_open_expanded_audio_player_action)

        // the mini bar is only composed while it is noticeably visible
        if (miniPlayerAlpha > 0.05f) {

            // Remembered inside the visibility check, so a new requester is created each time the
            // mini bar enters composition.
            val firstFocusable = remember { FocusRequester() }

            // Requests focus 700 ms after the mini bar enters composition, once per entry.
            LaunchedEffect(Unit) {
                delay(700)
                firstFocusable.requestFocus()
            }
            // The semantics give the bar a pane title and a custom click action that expands the
            // player and reports the action as handled. focusRequester comes before focusable so
            // the requester attaches to this focusable node.
            val miniAudioPlayerModifier = modifierToRemove
                    .semantics {
                        paneTitle = a11yAudioPlayer
                        onClick(a11yOpenExpandedAudioPlayerAction) {
                            audioPlayerNavigation.onPlayerExpand()
                            true
                        }
                    }
                    .focusRequester(firstFocusable)
                    .focusable()
                    .alpha(miniPlayerAlpha)
                    .offset(y = miniPlayerShiftY.dp)

            // The mini bar's progress uses the total duration and the polled position, not the
            // timeshift value. Opening video passes the player's current position.
            MiniAudioBar(
                settings = uiSettings,
                controller = mediaController,
                metadata = metadata,
                isPlaying = isPlaying.value,
                onOpenVideoClick = {
                    audioPlayerNavigation.onVideoRequest(exoPlayerClone.currentPosition)
                },
                onCloseClick = { audioPlayerNavigation.onPlayerClose() },
                onClick = { audioPlayerNavigation.onPlayerExpand() },
                type = type,
                player = exoPlayerClone,
                size = windowSize,
                modifier = miniAudioPlayerModifier,
                maxValue = currentVideoTotalDuration.value,
                value = currentTime.value,
            )
        }
    }

}

/**
 * Remembered without keys, so the connection is built once. A disconnect closes the player through
 * navigation, and connecting does nothing extra.
 */
@Composable
private fun rememberServiceConnection(context: Context, playlist: PlayerPlaylist, type: MediaType, model: PlayerViewModel, audioPlayerNavigation: AudioPlayerNavigation, modifier: Modifier = Modifier, config: PlayerConfig, delegate: TimeObserverDelegate) = remember {
    AudioServiceConnection(
        context,
        playlist,
        model,
        audioPlayerNavigation,
        modifier,
        playerConfig = config,
        mediaType = type,
        timeDelegate = delegate,
        delegate = object : AudioServiceConnectionDelegate {
            override fun onDisconnected(connection: AudioServiceConnection) {
                audioPlayerNavigation.onPlayerClose()
            }

            override fun onConnected(connection: AudioServiceConnection, player: ExoPlayer) {
            }
        }
    )
}
