/*
 * Shows the detail of a single program component that may be live, upcoming or already broadcast.
 * PlannedProgramDetailScreen collects two streams: screen state from the view model and app-wide
 * state from AppStateManager, which supplies the reminder list. The top bar's reminder and share
 * actions fade in only once the program is loaded. The body switches between loading, content and
 * error views; refresh and retry both go back to the view model. ScreenContent builds the
 * scrollable detail, and its preview callbacks pick Chromecast, local playback through
 * AppStateManager, or view model handling according to the program's timing.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailChannelInfo
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailPreview
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailPreviewType
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailSections
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailTitleAndDescription
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AudioOnlyClickEventParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralCustomEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayLiveVideoClickParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayVideoFromStartClickParams
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ToolbarIcon
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.rememberCastManager
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.shared.presentation.videodetail.VideoDetailInfoBox
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessageWithTryAgain
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppState
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model and AppStateManager come from Koin by default, so callers usually pass only the
 * NavController; tests or previews can supply their own instances instead.
 */
@Composable
fun PlannedProgramDetailScreen(
    standardNavController: NavController,
    model: PlannedProgramDetailViewModel = koinViewModel(),
    manager: AppStateManager = koinInject()
) {
    // Both streams are collected with lifecycle awareness, so collection pauses while the screen
    // is below STARTED, and each emission recomposes the parts of the screen that read it.
    val state by model.screenStateStream.collectAsStateWithLifecycle()
    val appState: AppState by manager.appStateStream.collectAsStateWithLifecycle()

    val context = LocalContext.current
    val standardNavigator = standardNavController.asNavigator(context)

    // Reminder status comes from the app-wide state rather than from the screen state, so the icon
    // changes whenever AppStateManager publishes a new reminder list, whatever triggered the
    // change.
    val remindersList = appState.remindersList

    Scaffold(
        topBar = {
            Ct4CommonTopAppBar(
                title = "",
                withHomeNavigation = true,
                navController = standardNavController,
                actions = {
                    AnimatedVisibility(
                        visible = state.plannedProgram is State.Loaded,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Being in State.Loaded does not guarantee data; when data is null, the
                        // animated slot stays empty instead of showing an icon.
                        state.plannedProgram.data?.let { programComponent ->
                            if (!programComponent.isLive()) {
                                // A reminder matches by comparing strings, so a program whose id
                                // is 42 matches a reminder whose programId is "42". Live programs
                                // skip this block entirely and get no reminder icon.
                                val isSet = remindersList.any { it.programId == programComponent.id.toString() }
                                val reminderIcon = if (isSet) {
                                    R.drawable.ic_notification_solid
                                } else {
                                    R.drawable.ic_notification_outline
                                }

                                val reminderText = if (isSet) {
                                    stringResource(R.string.tvp_reminder_set)
                                } else {
                                    stringResource(R.string.tvp_set_reminder)
                                }

                                // The click only asks the view model to act. The icon flips from
                                // outline to solid only after the app state emits a reminder list
                                // that contains this program.
                                ToolbarIcon(
                                    iconRes = reminderIcon,
                                    contentDescription = reminderText,
                                    onClick = {
                                        model.onSetProgramReminderClick(programComponent, context)
                                    },
                                    modifier = Modifier
                                )
                            }
                        }
                    }

                    AnimatedVisibility(
                        visible = state.plannedProgram is State.Loaded,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // The share action is gated on a non-null share URL; when getShareUrl
                        // returns null, tapping the icon does nothing.
                        state.plannedProgram.data?.let { programComponent ->
                            ToolbarIcon(
                                iconRes = R.drawable.ic_share,
                                contentDescription = stringResource(R.string.general_share),
                                onClick = {
                                    programComponent.getShareUrl(context)?.let { url ->
                                        val sendIntent = Intent().apply {
                                            action = Intent.ACTION_SEND
                                            // The extra text comes from a second call to
                                            // getShareUrl rather than from the url already
                                            // obtained by the enclosing let.
                                            putExtra(Intent.EXTRA_TEXT, programComponent.getShareUrl(context))
                                            type = "text/plain"
                                        }

                                        // A chooser with no title makes the system ask which app
                                        // to share with every time, even if the user has a default
                                        // handler for text/plain.
                                        context.startActivity(Intent.createChooser(sendIntent, null))
                                    }
                                },
                                modifier = Modifier
                            )
                        }
                    }
                }
            )
        }
    ) { paddings ->
        ComponentSupportViews(
            viewModel = model as BaseComponentViewModel<ComponentScreenState>,
            state = state,
            bottomPadding = paddings.calculateBottomPadding()
        )

        // Padding here comes from the Scaffold so the content sits between the top bar and the
        // bottom insets. ComponentSupportViews is drawn in the same content slot, before this box.
        PullToRefreshBoxWithIndicator(
            modifier = Modifier.fillMaxSize().padding(
                top = paddings.calculateTopPadding(),
                bottom = paddings.calculateBottomPadding()
            ),
            isRefreshing = state.isRefreshing(),
            onRefresh = model::forceRefresh
        ) {
            // Only Loading, Loaded and Error produce UI; any other State subtype leaves the box
            // empty.
            when (val programComponent = state.plannedProgram) {
                is State.Loading -> {
                    CommonLoadingFullScreen()
                }
                is State.Loaded -> {
                    programComponent.data?.let {
                        ScreenContent(
                            programComponent = it,
                            viewModel = model,
                            standardNavigator = standardNavigator,
                            state = state,
                            appStateManager = manager
                        )
                    } ?: run {
                        // A Loaded state without data is treated as an error, and its retry calls
                        // fetchData just as the Error branch does.
                        CommonErrorFullScreenMessageWithTryAgain(
                            modifier = Modifier.fillMaxSize(),
                            onClick = {
                                model.fetchData()
                            }
                        )
                    }
                }
                is State.Error -> {
                    // The error component receives the error itself, so it can choose what to
                    // show, and routes its analytics through the view model's logEvent.
                    CommonErrorHandlingComponent(
                        modifier = Modifier.fillMaxSize(),
                        error = programComponent.error,
                        fetchData = {
                            model.fetchData()
                        },
                        onLogEvent = {
                            model.logEvent(it)
                        }
                    )
                }
                else -> {

                }
            }
        }
    }
}

/**
 * Receives the already unwrapped program, so none of the code below needs to handle a missing or
 * loading program.
 */
@Composable
fun ScreenContent(
    programComponent: ProgramComponent,
    viewModel: PlannedProgramDetailViewModel,
    standardNavigator: StandardNavigator,
    state: PlannedProgramDetailScreenState,
    appStateManager: AppStateManager
) {
    val context = LocalContext.current

    // Wrapping the call in remember keeps one cast manager across recompositions, so the
    // isSessionConnected checks in the callbacks query the same instance each time.
    val castManager = remember { rememberCastManager(context, PlayerConfig.CastConfig(false)) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(CtTheme.colors.bg)
            .then(
                if (CtTheme.windowSize == WindowSize.Expanded)
                    Modifier.padding(horizontal = UiDimens.END_PADDING_TABLET_COMPONENT_LANDSCAPE)
                else
                    Modifier
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The order of checks matters: isLive is tested first, so a program reporting both live
        // and future is shown as LIVE. Anything that is neither live nor in the future falls to
        // VOD.
        val type = when {
            programComponent.isLive() -> VideoDetailPreviewType.LIVE
            programComponent.isInFuture() -> VideoDetailPreviewType.FUTURE
            else -> VideoDetailPreviewType.VOD
        }

        // Live programs play by channel name. If the channel or its name is null, nothing happens
        // and no analytics event is logged. With a connected cast session the playlist goes to
        // Chromecast; otherwise AppStateManager plays it locally. Future programs do nothing, and
        // past ones need an idec.
        val onPlayClick: () -> Unit = {
            if (programComponent.isLive()) {
                programComponent.channel?.name?.let {
                    viewModel.logEvent(GeneralCustomEvent(PlayLiveVideoClickParams()))

                    if (castManager.isSessionConnected()) {
                        viewModel.downloadPlaylistForChromecast(
                            PlaybackType.VIDEO,
                            VideoId.LiveVideoId(it),
                            castManager
                        )
                    } else {
                        appStateManager.tryToPlayVideo(VideoId.LiveVideoId(it))
                    }
                }
            } else if (!programComponent.isInFuture()) {
                programComponent.idec?.let {
                    viewModel.onVideoClick(
                        VideoId.VodMediaExternalVideoId(it, programComponent.title)
                    )
                }
            }
        }

        // This mirrors onPlayClick, but the cast branch still requests PlaybackType.VIDEO. Local
        // live playback starts audio only and then broadcasts "close_video_activity" in-process,
        // which reaches only receivers registered for that action through LocalBroadcastManager.
        val onPlayAudioOnlyClick: () -> Unit = {
            if (programComponent.isLive()) {
                programComponent.channel?.name?.let {
                    viewModel.logEvent(GeneralCustomEvent(AudioOnlyClickEventParams()))

                    if (castManager.isSessionConnected()) {
                        viewModel.downloadPlaylistForChromecast(
                            PlaybackType.VIDEO,
                            VideoId.LiveVideoId(it),
                            castManager
                        )
                    } else {
                        appStateManager.playAudioOnly(VideoId.LiveVideoId(it))
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent("close_video_activity"))
                    }
                }
            } else if (!programComponent.isInFuture()) {
                // For past programs the view model handles audio-only VOD playback, using the idec
                // and title. If idec is null, the click is ignored.
                programComponent.idec?.let {
                    viewModel.onPlayAudioOnlyClick(
                        VideoId.VodMediaExternalVideoId(it, programComponent.title)
                    )
                }
            }
        }

        // Play from start always uses a timeshift stream identified by channel name, jumping to
        // timeshiftStartTime milliseconds. It never checks for a cast session, so it plays through
        // AppStateManager even while casting.
        val onPlayFromStartClick: () -> Unit = {
            programComponent.channel?.name?.let {
                viewModel.logEvent(GeneralCustomEvent(PlayVideoFromStartClickParams()))

                appStateManager.tryToPlayVideo(
                    videoId = VideoId.TimeshiftStreamId(it),
                    timeToJumpMs = programComponent.timeshiftStartTime
                )
            }
        }

        // Preview
        VideoDetailPreview(
            type = type,
            modifier = Modifier.fillMaxWidth(),
            onPlayClick = onPlayClick,
            onPlayAudioOnlyClick = onPlayAudioOnlyClick,
            onPlayFromStartClick = onPlayFromStartClick,
            previewImageUrl = programComponent.previewImage?.prefferedSrc_16_9,
            startTime = programComponent.broadcastTime.start
        )

        // Channel info
        VideoDetailChannelInfo(
            modifier = Modifier.padding(horizontal = getStandardHorizontalPadding(CtTheme.windowSize)).fillMaxWidth(),
            component = programComponent
        )

        // The full-width divider separates the channel row from the padded text content below.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = CtTheme.colors.onBgLight
        )

        // On expanded windows, the padding from this inner column adds to the tablet padding
        // already applied to the outer column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = getStandardHorizontalPadding(CtTheme.windowSize)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The info box is optional and takes no space when the program has none.
            programComponent.infoBox?.let { infoBox ->
                VideoDetailInfoBox(
                    modifier = Modifier.fillMaxWidth(),
                    infoBox = infoBox
                )
            }

            // The section name is nullable, so the title block must handle a missing main section.
            VideoDetailTitleAndDescription(
                modifier = Modifier.fillMaxWidth(),
                name = programComponent.mainSection?.name,
                title = programComponent.title,
                description = programComponent.description
            )

            // Sections and tags are treated as empty when null. The block appears if either list
            // has at least one entry, so a program with only tags still shows it.
            if (!programComponent.sections.isNullOrEmpty() || !programComponent.tags.isNullOrEmpty()) {
                // Section and tag taps go through the standard navigator built from the
                // NavController in PlannedProgramDetailScreen, not through the view model.
                VideoDetailSections(
                    modifier = Modifier.fillMaxWidth(),
                    sections = programComponent.sections,
                    tags = programComponent.tags,
                    onSectionClick = { standardNavigator.onSectionNavigate(it) },
                    onTagClick = { standardNavigator.onTagNavigate(it) }
                )
            }
        }
    }
}
