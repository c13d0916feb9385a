/*
 * Builds the live TV tab: it collects the view model's screen state and the app-wide state, then
 * draws a status-bar spacer and an optional pinned filter header in the top bar, with a
 * pull-to-refresh list below holding the live block, the inline filter header, the "currently
 * broadcasting" strip and either the planned days or a loading or error placeholder. The flag
 * upperFilterVisible is shared across the file: the scroll watcher in LaunchedEffects sets it, and
 * it decides whether the filter header sits in the top bar or in the list. rememberRestHeightBelow
 * measures the same list so the placeholders fill the space left on screen. Play clicks go to
 * Chromecast when a cast session is connected and to AppStateManager otherwise. The filter sheet
 * is shown while a draft filter selection exists.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.awaitCancellation
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.live.presentation.components.FilteringHeader
import eu.inmite.prj.ct.ct4.android.features.live.presentation.components.LiveBlock
import eu.inmite.prj.ct.ct4.android.features.live.presentation.components.LiveFiltersBottomSheet
import eu.inmite.prj.ct.ct4.android.features.live.presentation.components.LoadingState
import eu.inmite.prj.ct.ct4.android.features.live.presentation.components.ErrorState
import eu.inmite.prj.ct.ct4.android.features.live.presentation.components.PlannedDayComponent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AudioOnlyClickEventParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralCustomEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.LiveFilterClickEventParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayLiveVideoClickParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayVideoFromStartClickParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.TelevisionViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.sortLiveRecommendedOnTop
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin
import eu.inmite.prj.ct.ct4.android.shared.ktx.bottomMenuPadding
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.rememberCastManager
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramStripViewComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry composable for the tab. The AppStateManager and the view model come from Koin by default,
 * so callers normally pass only the navigation controller.
 */
@Composable
fun LiveScreen(
    standardNavController : StandardNavController,
    appStateManager : AppStateManager = koinInject(),
    viewModel : LiveScreenViewModel = koinViewModel(),
) {
    // Reading .value here means every new state recomposes the screen. With the default settings,
    // collecting pauses while the lifecycle is below STARTED.
    val screenState = viewModel.screenStateStream.collectAsStateWithLifecycle().value
    val appState = appStateManager.appStateStream.collectAsStateWithLifecycle().value
    val context = LocalContext.current
    val navigator = standardNavController.asNavigator(context)
    // Becomes true once no part of the live block is visible in the list. Only the callback passed
    // to LaunchedEffects writes it. It chooses which of the two FilteringHeader copies is
    // composed, so only one is ever on screen.
    var upperFilterVisible by remember { mutableStateOf(false) }
    // One list state is shared by the LazyColumn, the visibility watcher and
    // rememberRestHeightBelow. All three read the layout of the same list, so they must get this
    // one instance.
    val appListState = rememberLazyListState()
    
    // Remember CastManager to avoid recreation on every recomposition
    val castManager = remember {
        rememberCastManager(context, PlayerConfig.CastConfig(false))
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val currentLifecycleState by lifecycleOwner.lifecycle.currentStateAsState()
    // The effect restarts on every lifecycle state change but acts only on reaching RESUMED. Each
    // return to this screen therefore asks for the rating dialog again.
    LaunchedEffect(currentLifecycleState) {
        if (currentLifecycleState == Lifecycle.State.RESUMED) {
            appStateManager.requestRatingDialogAfterPlay()
        }
    }

    // Viewport height left below the live block and filter header, in dp. The loading and error
    // placeholders use it so their content is centred in the free space rather than just under the
    // header.
    val restHeight = rememberRestHeightBelow(
        appListState,
        setOf("liveBlock", "filteringHeader")
    )

    // Starts the one-time view log, the live-block visibility watcher and the
    // foreground/background pairing with the view model.
    LaunchedEffects(
        state = screenState,
        onLogEvent = viewModel::logViewEvent,
        listState = appListState,
        onUpperFilterVisibleChange = { upperFilterVisible = it },
        viewModel = viewModel,
    )

    // Placed outside the Scaffold, so the filter sheet overlays the whole screen whenever the
    // state holds a draft.
    BottomSheets(screenState, viewModel)

    Scaffold(
        topBar = {
            Column {
                //fake scaffold to adjust scrollable content behind the StatusBar
                val barBg = animateColorAsState(
                    if (upperFilterVisible || CtTheme.windowSize == WindowSize.Expanded)
                        CtTheme.colors.bg  // Bg background when upper FilterPill is visible
                    else
                        CtTheme.colors.surface  // Surface for seamless transition
                )
                // Its height equals the status bar inset, so the list starts below the status bar.
                // The colour animates between bg and surface, and is always bg in the Expanded
                // window size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsTopHeight(WindowInsets.statusBars)
                        .background(barBg.value)
                )
                // This pinned copy appears only after the live block has scrolled fully away. The
                // list's own header item is left out under the same flag, so the two never show
                // together.
                if (upperFilterVisible) {
                    // The filter button is enabled only when planned days are loaded. The badge
                    // shows the number of applied filter names, for example 3 when three filters
                    // are active.
                    FilteringHeader(
                        modifier = Modifier.fillMaxWidth(),
                        onFilterClick = {
                            viewModel.openFilterSheet()
                            viewModel.logEvent(GeneralCustomEvent(LiveFilterClickEventParams()))
                        },
                        buttonEnabled = screenState.plannedDays is State.Loaded,
                        sumOfSelectedFilters = screenState.appliedFilterNames.size,
                    )
                }
            }
        },
    ) { paddingValues ->
        val forceTvUrl = screenState.potemkinData?.state == Potemkin.PotemkinState.FORCE_TV_URL
        // Generic arguments are erased at runtime, so the cast checks only the
        // BaseComponentViewModel type itself. That is why the unchecked warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        ComponentSupportViews(
            viewModel as BaseComponentViewModel<ComponentScreenState>,
            screenState,
            paddingValues.calculateBottomPadding(),
        )
        // The top padding covers the status-bar spacer plus the pinned header when it is shown.
        // Pulling down calls forceRefresh, and the indicator follows isRefreshing from the state.
        PullToRefreshBoxWithIndicator(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .bottomMenuPadding(),
            isRefreshing = screenState.isRefreshing,
            onRefresh = viewModel::forceRefresh,
        ) {
            // The item keys "liveBlock" and "filteringHeader" are looked up as plain strings by
            // the visibility watcher and by rememberRestHeightBelow. Renaming a key here without
            // changing it there breaks the header switch and the placeholder height.
            LazyColumn(
                state = appListState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(CtTheme.colors.bg),
            ) {
            // The blok above the filter pill
            item(key = "liveBlock") {
                val currentBroadcast = screenState.currentBroadcast
                LiveBlock(
                    modifier = Modifier.fillMaxWidth(),
                    broadcast = currentBroadcast,
                    onLiveTvClick = {
                        if (forceTvUrl) {
                            // In FORCE_TV_URL mode the live click plays the stream URL straight
                            // from the Potemkin data. This path skips the encoder, casting and the
                            // analytics event.
                            screenState.potemkinData?.let { potemkinData ->
                                appStateManager.tryToPlayVideo(VideoId.PotemkinLiveVideoId(potemkinData.streamUrl))
                            }
                        } else {
                            // Otherwise the click needs an encoder. When the broadcast has no data
                            // or no encoder, nothing is logged and nothing plays.
                            currentBroadcast.data?.encoder?.let { encoder ->
                                viewModel.logEvent(GeneralCustomEvent(PlayLiveVideoClickParams()))
                                // With a connected cast session, the playlist is fetched for
                                // Chromecast and local playback is not started.
                                if (castManager.isSessionConnected()) {
                                    viewModel.downloadPlaylistForChromecast(
                                        playbackType = PlaybackType.VIDEO,
                                        id = VideoId.LiveVideoId(encoder),
                                        castManager = castManager,
                                    )
                                } else {
                                    appStateManager.tryToPlayVideo(VideoId.LiveVideoId(encoder))
                                }
                            }
                        }
                    },
                    onPlayFromStartClick = {
                        currentBroadcast.data?.encoder?.let { encoder ->
                            viewModel.logEvent(GeneralCustomEvent(PlayVideoFromStartClickParams()))
                            // For live program - play from start with timeshift
                            val timeshiftStartTime = viewModel.getTimeshiftStartTimeForCurrentBroadcast()
                            // Plays the encoder's timeshift stream from the position the view
                            // model computes for the current broadcast, which gives "play from
                            // start" for a programme already on air.
                            appStateManager.tryToPlayVideo(
                                videoId = VideoId.TimeshiftStreamId(encoder),
                                videoPositionMs = timeshiftStartTime,
                            )
                        }
                    },
                    onAudioOnlyClick = {
                        currentBroadcast.data?.encoder?.let { encoder ->
                            viewModel.logEvent(GeneralCustomEvent(AudioOnlyClickEventParams()))

                            if (castManager.isSessionConnected()) {
                                viewModel.downloadPlaylistForChromecast(
                                    playbackType = PlaybackType.VIDEO,
                                    id = VideoId.LiveVideoId(encoder),
                                    castManager = castManager,
                                )
                            } else {
                                // With no cast session, the live stream starts locally in
                                // audio-only mode.
                                appStateManager.playAudioOnly(VideoId.LiveVideoId(encoder))
                            }
                        }
                    },
                    onTvProgramClick = navigator::navigateToTvProgram,
                    potemkinEnabled = forceTvUrl,
                )
            }
            // The inline header is present only while the pinned copy is hidden. When the header
            // leaves the list, the items below it shift up by its height.
            if (!upperFilterVisible) {
                // The FilterPill with filter button
                item(key = "filteringHeader") {
                    FilteringHeader(
                        modifier = Modifier.fillMaxWidth(),
                        onFilterClick = {
                            viewModel.openFilterSheet()
                            viewModel.logEvent(GeneralCustomEvent(LiveFilterClickEventParams()))
                        },
                        buttonEnabled = screenState.plannedDays is State.Loaded,
                        sumOfSelectedFilters = screenState.appliedFilterNames.size,
                    )
                }
            }
            // Which content follows the header depends only on the plannedDays load state. Idle is
            // treated the same as Loading.
            when (val plannedDays = screenState.plannedDays) {
                is State.Loaded -> {
                    // This filtered list may be null or empty even when live programmes exist.
                    val liveProgramsFilter = screenState.filteredLivePlannedPrograms
                    
                    // The strip depends on the unfiltered list, so it stays visible when filters
                    // remove every entry. For example, with 5 live programmes and a filter
                    // matching none, it shows a count of 0 with filteredOut set to true.
                    if (screenState.allLivePlannedPrograms?.isNotEmpty() == true) {
                        item(key = "livePlannedPrograms") {
                            // The title string is uppercased here for the component model, while
                            // the header gets the same resource with isUppercase set.
                            val stripTitle = stringResource(R.string.tv_section_currently_broadcasting).uppercase()
                            val stripCount = liveProgramsFilter?.size ?: 0
                            // The filtered programmes go through sortLiveRecommendedOnTop. A null
                            // list gives an empty strip.
                            val programs = liveProgramsFilter?.sortLiveRecommendedOnTop() ?: emptyList()
                            
                            val programStrip = ProgramStripComponent(
                                title = stripTitle,
                                count = stripCount,
                                programItems = programs,
                                mode = ProgramStripComponent.ProgramStripMode.AUTOMATIC,
                                filter = ProgramStripComponent.ProgramStripFilter.LIVE
                            )
                            
                            // In these callbacks the programme's channel name serves as the live
                            // stream id. When a programme has no channel, the lambda returns
                            // early, before logging and before playback.
                            ProgramStripViewComponent(
                                programStrip = programStrip,
                                header = ListHeaderVo(
                                    title = StringModel.Resource(R.string.tv_section_currently_broadcasting),
                                    variant = ListHeaderVo.Variant.M,
                                    isUppercase = true,
                                ),
                                modifier = Modifier.fillMaxWidth(),
                            onPlayLiveClick = {
                                val channelId = it.channel?.name ?: return@ProgramStripViewComponent

                                viewModel.logEvent(GeneralCustomEvent(PlayLiveVideoClickParams()))

                                if (castManager.isSessionConnected()) {
                                    // Same cast branch as the live block, keyed by channel name
                                    // instead of encoder.
                                    viewModel.downloadPlaylistForChromecast(
                                        playbackType = PlaybackType.VIDEO,
                                        id = VideoId.LiveVideoId(channelId),
                                        castManager = castManager,
                                    )
                                } else {
                                    // Local live playback of the programme's channel.
                                    appStateManager.tryToPlayVideo(VideoId.LiveVideoId(channelId))
                                }
                            },
                            onAudioOnlyClick = {
                                val channelId = it.channel?.name ?: return@ProgramStripViewComponent

                                viewModel.logEvent(GeneralCustomEvent(AudioOnlyClickEventParams()))

                                if (castManager.isSessionConnected()) {
                                    // The audio-only click takes the same Chromecast path as the
                                    // live click when a session is connected.
                                    viewModel.downloadPlaylistForChromecast(
                                        playbackType = PlaybackType.VIDEO,
                                        id = VideoId.LiveVideoId(channelId),
                                        castManager = castManager,
                                    )
                                } else {
                                    // Local audio-only playback of the channel's live stream.
                                    appStateManager.playAudioOnly(VideoId.LiveVideoId(channelId))
                                }
                            },
                            onPlayFromStartClick = {
                                it.channel?.name?.let { channelName ->
                                    viewModel.logEvent(GeneralCustomEvent(PlayVideoFromStartClickParams()))
                                    // Here the start position comes from the programme's own
                                    // timeshiftStartTime, not from the view model as in the live
                                    // block.
                                    appStateManager.tryToPlayVideo(
                                        videoId = VideoId.TimeshiftStreamId(channelName),
                                        videoPositionMs = it.timeshiftStartTime,
                                    )
                                }
                            },
                            onShowDetailClick = { navigator.navigateToPlannedProgramDetail(it.id) },
                            onSetReminderClick = { viewModel.onSetProgramReminderClick(it, context) },
                            reminders = appState.remindersList,
                                showLongDate = true,
                                filteredOut = liveProgramsFilter?.isEmpty() == true && screenState.allLivePlannedPrograms.isNotEmpty(),
                            )
                        }
                    }
                    
                    // Called directly in the list builder, not inside an item block, so
                    // PlannedDayComponent adds its own list items for each filtered day.
                    plannedDays.data.forEach { plannedDay ->
                        val isExpanded = screenState.expandedLists[plannedDay.date] ?: false
                        // Every day gets the same reminders list from the app state, so a reminder
                        // change recomposes all of them.
                        val reminderList = appState.remindersList

                        // Find the original planned day to check if items were filtered
                        val originalDay = screenState.allPlannedDays.find { it.date == plannedDay.date }
                        // For example, 12 programmes originally and 8 after filtering gives true.
                        // A missing original or null components count as 0, so the result is then
                        // false.
                        val hasFilteredItems = (originalDay?.programComponents?.size ?: 0) > (plannedDay.programComponents?.size ?: 0)

                        // Expand toggles go to the view model, which stores them in expandedLists
                        // keyed by date.
                        PlannedDayComponent(
                            plannedDay = plannedDay,
                            onExpandedChange = viewModel::toggleExpanded,
                            expanded = isExpanded,
                            reminders = reminderList,
                            onSetReminderClick = { viewModel.onSetProgramReminderClick(it, context) },
                            filtersApplied = hasFilteredItems,
                            onShowDetailClick = { navigator.navigateToPlannedProgramDetail(it.id) }
                        )
                    }
                }

                is State.Loading, State.Idle -> {
                    // The item has no key and sits below the headers. Its height is the remaining
                    // viewport, so the spinner is centred in the visible free space.
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(restHeight),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Drawn in the on-bg colours so it stands out against the list's bg
                            // background.
                            LoadingState(
                                colorMain = CtTheme.colors.onBg,
                                colorSecondary = CtTheme.colors.onBgSecondary,
                            )
                        }
                    }
                }

                is State.Error -> {
                    // Sized and placed like the loading item, with the error content in its place.
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(restHeight),
                            contentAlignment = Alignment.Center,
                        ) {
                            // twoLine is set to true for this screen's error message.
                            ErrorState(
                                colorMain = CtTheme.colors.onBg,
                                colorSecondary = CtTheme.colors.onBgSecondary,
                                twoLine = true,
                            )
                        }
                    }
                }
            }
        }
        }
    }
}

/**
 * Holds the side effects of the screen. Each effect is keyed so it survives recomposition and
 * restarts only when its key changes.
 */
@Composable
private fun LaunchedEffects(
    state: LiveScreenState,
    onLogEvent: (AnalyticsEvent) -> Unit,
    listState: LazyListState,
    onUpperFilterVisibleChange: (Boolean) -> Unit,
    viewModel: LiveScreenViewModel,
) {
    // The context is read during composition so the effect below can resolve the page title
    // string.
    val context = LocalContext.current
    // Runs once each time this composable enters composition. It logs the TV view event, titled
    // with the nav_tv string and marked as an interaction.
    LaunchedEffect(Unit) {
        onLogEvent(
            TelevisionViewEvent(
                PageMetadata(
                    title = ContextCompat.getString(
                        context,
                        R.string.nav_tv
                    ),
                ),
                interaction = true,
            )
        )
    }

    // Report whether the live block is at least partly visible
    LaunchedEffect(listState) {
        // snapshotFlow re-reads the layout info after each layout, and distinctUntilChanged passes
        // on only the switches between visible and hidden. Even 1px of a 300px live block counts
        // as visible, so the header stays inline until the block is fully gone.
        snapshotFlow {
            listState.visibleFractionOfItem(key = "liveBlock") > 0f
        }
            .distinctUntilChanged()
            .collect { visible ->
                onUpperFilterVisibleChange(!visible)
            }
    }

    // Keyed on the owner, so the effect restarts only if the lifecycle owner itself changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner) {
        // The periodic refresh runs only while the screen is at least STARTED. It is stopped on
        // stop and started again on the next start.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Called each time the lifecycle reaches STARTED.
            viewModel.onEnterForeground()
            // awaitCancellation suspends until the block is cancelled, either on STOP or when the
            // composable leaves. The finally clause then runs, so every onEnterForeground call is
            // paired with one onEnterBackground call.
            try { awaitCancellation() } finally { viewModel.onEnterBackground() }
        }
    }
}

/**
 * Shows the filter bottom sheet, driven entirely by the state: the sheet is composed only while a
 * draft filter selection exists.
 */
@Composable
private fun BottomSheets(
    state: LiveScreenState,
    viewModel: LiveScreenViewModel,
) {
    // Created outside the condition so the same sheet state is kept across recompositions.
    // Skipping the partial state makes the sheet open fully.
    val draftFilterSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Whether the sheet shows depends only on draftFilterNames. Dismissing calls
    // cancelDraftFilters, and the sheet stays until the view model changes that state.
    if (state.draftFilterNames != null) {
        ModalBottomSheet(
            onDismissRequest = { viewModel.cancelDraftFilters() },
            sheetState = draftFilterSheetState,
            containerColor = CtTheme.colors.surface,
            dragHandle = {},
        ) {
            // Apply, per-filter toggle and select-all are all forwarded to the view model, which
            // keeps the draft.
            LiveFiltersBottomSheet(
                state = state,
                onApply = viewModel::applyDraftFilters,
                onToggleDraft = viewModel::toggleDraftFilter,
                onSelectAll = viewModel::selectAllInDraft
            )
        }
    }
}

/**
 * Returns the visible share of one laid-out item, matched by index or by key. It returns 0 when
 * the item is not currently laid out.
 */
private fun LazyListState.visibleFractionOfItem(
    index: Int? = null,
    key: Any? = null,
): Float {
    val item = layoutInfo.visibleItemsInfo.firstOrNull {
        (index != null && it.index == index) || (key != null && it.key == key)
    } ?: return 0f
    // The viewport bounds from the layout info, used to clip the item's span to the part on
    // screen.
    val top = layoutInfo.viewportStartOffset
    val bottom = layoutInfo.viewportEndOffset
    // For example, with a viewport of 0..1000 and an item at offset -200 of size 400, the item is
    // clipped to 0..200. That gives 200 visible pixels and a result of 0.5.
    val startOnScreen = item.offset.coerceAtLeast(top)
    val endOnScreen = (item.offset + item.size).coerceAtMost(bottom)
    val visible = (endOnScreen - startOnScreen).coerceAtLeast(0)
    // A zero-size item gives 0/0, which is NaN and compares false against 0f, so the caller treats
    // it as hidden.
    return visible.toFloat() / item.size.toFloat()
}

/**
 * Gives the height of the viewport below the lowest visible anchor item, in dp.
 */
@Composable
private fun rememberRestHeightBelow(
    listState: LazyListState,
    anchorKeys: Set<Any> = setOf("liveBlock", "filteringHeader"),
): Dp {
    val density = LocalDensity.current
    // Keyed on the list state and the anchor set, compared by equality, so a new but equal set
    // passed each recomposition keeps the cached value.
    val restPx by remember(listState, anchorKeys) {
        // derivedStateOf recomputes only when the list layout info it reads changes, so scrolling
        // does not recompose callers unless the height changes.
        derivedStateOf {
            val info = listState.layoutInfo
            val viewport = info.viewportEndOffset - info.viewportStartOffset
            val anchored = info.visibleItemsInfo.filter { it.key in anchorKeys }
            // Finds the bottom edge of the lowest visible anchor, measured from the viewport
            // start. If no anchor is visible, the value is 0 and the whole viewport counts as
            // free.
            val bottomOnscreen = anchored.maxOfOrNull {
                (it.offset + it.size) - info.viewportStartOffset
            } ?: 0
            (viewport - bottomOnscreen).coerceAtLeast(0)
        }
    }
    // Converts the pixel height to dp using the current screen density.
    return with(density) { restPx.toDp() }
}
