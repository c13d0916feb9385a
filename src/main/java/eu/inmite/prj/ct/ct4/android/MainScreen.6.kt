package eu.inmite.prj.ct.ct4.android

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.presentation.AnimationUISet
import cz.alvivel.ivysilani.player.presentation.AudioPlayerExpandable
import cz.alvivel.ivysilani.player.presentation.AudioPlayerNavigation
import cz.alvivel.ivysilani.player.presentation.VideoPlayerNavigation
import cz.alvivel.ivysilani.player.presentation.model.AudioPlayerUiSettings
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import cz.alvivel.ivysilani.player.util.rememberWindowSizeClass
import eu.inmite.prj.ct.ct4.android.shared.player.analytics.CtSportAnalyticsCollector
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoInput
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.withInitialPosition
import eu.inmite.prj.ct.ct4.android.shared.player.presentation.CtPlayerFullscreenActivity
import eu.inmite.prj.ct.ct4.android.shared.player.presentation.CtPlayerViewModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.shimmerEffect
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager

@Composable
fun AudioSheetContent(
    expanded: Boolean,
    onExpand: () -> Unit,
    onMinimize: () -> Unit,
    viewModel: CtPlayerViewModel,
    appStateManager: AppStateManager,
    videoId: VideoId,
    startTimeMs: Long?,
    sheetPeekHeight: Dp,
    activity: Activity,
    bottomSheetState: SheetState
) {
    // Start stream
    LaunchedEffect(videoId) {
        // Keyed only on videoId, so a change to startTimeMs alone does not reload the playlist.
        viewModel.loadPlaylist(videoId.videoInput.withInitialPosition(startTimeMs), PlaybackType.AUDIO)
    }
    val collectedState = viewModel.screenStateStream.collectAsState(State.Idle).value
    var firstState by remember { mutableStateOf<State.Loaded<*>?>(null) }
    // Runs only after a successful composition and overwrites on every Loaded value, so this holds
    // the latest loaded state, not the first one.
    SideEffect {
        if (collectedState is State.Loaded) {
            firstState = collectedState
        }
    }
    // Keep showing the last loaded state unless the new state is loaded or failed
    var screenState: State<*>? = collectedState
    // Seeks call loadPlaylist again, which emits non-loaded states. Keeping the previous loaded
    // state keeps the player composed during that reload. Before the first Loaded, Idle falls
    // through to the empty branch.
    if (screenState !is State.Loaded
        && firstState != null
        && screenState !is State.Error) {
        screenState = firstState
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CtTheme.colors.surface),
        contentAlignment = Alignment.Center
    ) {
        // Idle and any other non-matching state render nothing inside the surface box.
        when(screenState) {
            is State.Loading -> {
                Row(
                    modifier = Modifier
                        .background(color = CtTheme.colors.surface)
                        .fillMaxWidth()
                        .height(80.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .width(48.dp)
                            .clip(shape = MaterialTheme.shapes.large)
                            .shimmerEffect()
                    )
                    Spacer(modifier = Modifier.width(21.dp))
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .width(200.dp)
                            .shimmerEffect()
                    )
                }
            }
            is State.Loaded<*> -> {
                val activityContext = LocalContext.current
                // The application context is used for the service calls so they do not depend on
                // the activity that hosts this sheet.
                val appCtx = LocalContext.current.applicationContext
                val data: CtPlayerViewModel.ScreenState? = screenState.data as? CtPlayerViewModel.ScreenState
                // If the loaded data is not a ScreenState, nothing is drawn inside the Box for
                // this composition.
                if (data == null) return
                // Calculate alpha/offset based on sheet offset
                val density = LocalDensity.current
                val screenHeightPx = with(density) {
                    LocalConfiguration.current.screenHeightDp.dp.toPx()
                }
                // requireOffset throws while the sheet has no measured offset yet, so this branch
                // needs the sheet to have been laid out first.
                val sheetOffset = bottomSheetState.requireOffset()
                // Keyed on the offset and screen height, so the fraction is recomputed on every
                // sheet movement.
                val fraction by remember(sheetOffset, screenHeightPx) {
                    derivedStateOf {
                        // f is the share of the screen height the sheet covers. Values up to 0.35
                        // map to 0 and values from 0.75 up map to 1, with a linear ramp between.
                        // With a 2000px screen and offset 900, f = 0.55, so the fraction is (0.55
                        // - 0.35) / 0.4 = 0.5.
                        val f = (screenHeightPx - sheetOffset) / screenHeightPx
                        when {
                            f < 0.35f -> 0f
                            f > 0.75f -> 1f
                            else -> ((f - 0.35f) / (0.75f - 0.35f)).coerceIn(0f, 1f)
                        }
                    }
                }
                // At fraction 0.5 the button moves up 20, the header moves down 20, and header and
                // player alpha are both 0.5. At 1 the header is hidden and the player is fully
                // shown.
                val animationSet = AnimationUISet(
                    buttonOffset = (-1) * fraction * 40f,
                    headerOffset = (1 - fraction) * 40f,
                    headerAlpha = 1 - fraction,
                    playerAlpha = fraction
                )
                val uiSettings = AudioPlayerUiSettings(
                    header16 = CtTheme.typography.header18,
                    header16Color = CtTheme.colors.onSurface,
                    header28Color = CtTheme.colors.onSurfaceSecondary,

                    playerCenterTitleBody16 = CtTheme.typography.body16regular,
                    playerCenterTitleBody12 = CtTheme.colors.onBgSecondary,
                    playerBackgroundColor = CtTheme.colors.surface,
                    playerTimelineProgressColor = CtTheme.colors.accent,
                    playerTimelineCacheColor = CtTheme.colors.onSurface,
                    playerTimelineBackgroundColor = CtTheme.colors.onBgSecondary,

                    playerPreviousIconColor = CtTheme.colors.accent,
                    playerPlaybackSymbolColor = CtTheme.colors.onSurfaceLight
                )
                // Second style set, with the header16 and header28 typography roles swapped
                // relative to the first set.
                val uiSettings2 = uiSettings.copy(
                    header16 = CtTheme.typography.header28,
                    header28 = CtTheme.typography.header16,
                    header12 = CtTheme.typography.body18regular,
                    header12Color = CtTheme.colors.onSurfaceSecondary,
                    playerTimelineCacheColor = CtTheme.colors.onAccent
                )
                AudioPlayerExpandable(
                    playlist = data.playlist,
                    mediaType = data.videoInput.mediaType,
                    animationSet = animationSet,
                    uiSettings = uiSettings,
                    uiSettings2 = uiSettings2,
                    config = PlayerConfig(
                        playbackConfig = PlayerConfig.PlaybackConfig(
                            subtitlesEnabled = data.playbackConfig.subtitlesEnabled,
                            initialPosition = data.playbackConfig.initialPosition
                        ),
                        castConfig = PlayerConfig.CastConfig(false) {
                            // The service is stopped through its STOP_ACTION intent before the app
                            // state drops the audio player.
                            val serviceIntent = Intent(appCtx, PlaybackServiceForAudioOnly::class.java)
                            serviceIntent.action = PlaybackServiceForAudioOnly.STOP_ACTION
                            appCtx.startService(serviceIntent)
                            appStateManager.closeAudioOnlyPlayer()
                        },
                        nielsenConfig = data.nielsenConfig?.run {
                            PlayerConfig.NielsenAnalyticsConfig(
                                appId = "NIELSEN_APP_ID",
                                appName = stringResource(R.string.app_name),
                                version = "3.1.3",
                                channelInfo = data.nielsenConfig.channelInfo,
                                allMetadata = data.nielsenConfig.allMetadata,
                                mainContentMetadata = data.nielsenConfig.mainContentMetadata,
                                isProductionVersion = viewModel.isAnalyticsEnabled.value,
                                staticSegmentsEnabled = false
                            )
                        },
                        analyticsCollectors = listOf(
                            CtSportAnalyticsCollector(
                                analyticsService = viewModel.analyticsService,
                                playlist = data.playlist,
                                isOnline = true,
                                playbackMetadata = data.playbackMetadata
                            )
                        ),
                        adScriptAnalyticsConfig = data.adScriptConfig?.run {
                            // Same rule as above: null when the screen data has no adScript
                            // config.
                            PlayerConfig.AdScriptAnalyticsConfig(
                                clientId = "ADSCRIPT_CLIENT_ID",
                                mainContentMetadata = data.adScriptConfig.mainContentMetadata,
                                allMetadata = data.adScriptConfig.allMetadata,
                                isProductionVersion = viewModel.isAnalyticsEnabled.value,
                            )
                        },
                        adsConfig = null,
                        drmConfig = null,
                        thumbnailsConfig = null,
                        isPipEnabled = false
                    ),
                    viewModel = viewModel,
                    navigationListener = object : AudioPlayerNavigation {
                        override fun onPlayerMinimize() {
                            onMinimize()
                        }

                        override fun onPlayerExpand() {
                            onExpand()
                        }

                        override fun onPlayerClose() {
                            // This close path uses the service's own close helper, while the cast
                            // callback sends STOP_ACTION directly.
                            PlaybackServiceForAudioOnly.close(appCtx)
                            appStateManager.closeAudioOnlyPlayer()
                        }

                        override fun onVideoRequest(requestPositionMs: Long?) {
                            val videoInput = viewModel.videoInput
                            videoInput?.let {
                                // The audio player is closed before the fullscreen video starts.
                                // Nothing happens when viewModel.videoInput is null. The host
                                // context must be MainActivity, because its videoActivityLauncher
                                // is used.
                                onPlayerClose()
                                CtPlayerFullscreenActivity.launch(
                                    activityResultLauncher = (activityContext as MainActivity).videoActivityLauncher,
                                    context = activityContext,
                                    videoId = videoInput.contentId,
                                    playbackType = PlaybackType.VIDEO,
                                    startTimeMs = requestPositionMs,
                                    appStateManager = appStateManager
                                )
                            }
                        }

                        override fun onPlayerEnd(): Boolean {
                            val videoInput = viewModel.videoInput
                            // Only VOD content closes the player at its end; live and timeshift
                            // input keep it open. The result is true in every case.
                            if (videoInput?.mediaType == MediaType.VOD) {
                                onPlayerClose()
                            }
                            return true
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    controller = appStateManager.audioController.value,
                    playbackMetadata = data.playbackMetadata,
                    videoNavListener = object : VideoPlayerNavigation {
                        override fun onLiveSeekBack(videoTimeMs: Long?) {
                            // Seeking back from live switches to the timeshift stream with the
                            // same content id, starting at the requested position.
                            val videoInput =
                                VideoInput.TimeShiftVideoInput(
                                    VideoId.TimeshiftStreamId(id = data.videoInput.contentId.id)
                                ).withInitialPosition(videoTimeMs)
                            // The view model's input is updated before reloading, so later
                            // callbacks such as onVideoRequest and onPlayerEnd see the timeshift
                            // input.
                            viewModel.videoInput = videoInput
                            viewModel.loadPlaylist(
                                videoInput,
                                PlaybackType.AUDIO
                            )
                        }

                        override fun onTimeshiftSeekForward(videoTimeMs: Long?) {
                            // Seeking forward out of timeshift switches back to the live stream
                            // with the same content id.
                            val videoInput =
                                VideoInput.LiveStreamVideoInput(
                                    VideoId.LiveVideoId(id = data.videoInput.contentId.id)
                                ).withInitialPosition(videoTimeMs)
                            viewModel.videoInput = videoInput
                            viewModel.loadPlaylist(
                                videoInput,
                                PlaybackType.AUDIO
                            )
                        }
                    },
                    screenSizeClass = rememberWindowSizeClass(activity)
                )
            }
            is State.Error<*> -> {
                Box(
                    modifier = Modifier
                        .background(color = CtTheme.colors.surface)
                        .fillMaxWidth()
                        .height(80.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = "P\u0159i na\u010d\u00edt\u00e1n\u00ed do\u0161lo k chyb\u011b"
                    )
                }
            }
            else -> {

            }
        }
    }

}
