/*
 * Renders a queue detail screen from two streams: the QueueDetailViewModel screen state and the
 * app-wide AppState. QueueDetailScreen collects both and logs a section view once. It then
 * crossfades between loading, loaded and error layouts, and only the loaded case builds
 * ScreenContent. ScreenContent stacks an optional stale-data disclaimer above a Scaffold with a
 * collapsible top bar and an optional horizontal menu. Below these sits a pull-to-refresh list: up
 * to two synthetic strips come first, then the components resolved by QueueComponentResolver.
 * Dialogs and the strip helpers send user actions back to the view model, the AppStateManager, the
 * cast manager or the navigator.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import cz.alvivel.ivysilani.player.cast.CastManager
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue.components.AllMenuItemsDialog
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.HorizontalScrollableMenu
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.OldDataDisclaimer
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AudioOnlyClickEventParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralCustomEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralErrorEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ListingFilterEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayLiveVideoClickParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayVideoFromStartClickParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SectionViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.FilterMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.statusBarHeight
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toDp
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.sortLiveRecommendedOnTop
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4MediumCollapsibleTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.IconVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ToolbarDropdownButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.rememberCastManager
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ChooseSectionDialog
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramStripViewComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.QueueComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.QueueResolverType
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.VideoStripViewComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppState
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Entry point of the screen. The view model and AppStateManager default to Koin injection, while
 * the caller must always supply the navigation controller.
 */
@Composable
fun QueueDetailScreen(
    model: QueueDetailViewModel = koinViewModel(),
    controller: StandardNavController,
    manager: AppStateManager = koinInject(),
) {
    // Both states are collected with collectAsState, so each new emission from either stream
    // recomposes the screen and everything below it.
    val screenState by model.screenStateStream.collectAsState()
    val appState by manager.appStateStream.collectAsState()
    val context = LocalContext.current
    val navigator = controller.asNavigator(context)
    // The cast manager is remembered with no keys, so the first instance is kept for as long as
    // this composable stays in the composition, even if the context changes.
    val castManager = remember { rememberCastManager(context, PlayerConfig.CastConfig(false)) }

    // LaunchedEffect keyed on Unit runs once when the screen enters the composition rather than on
    // every recomposition, so the section view event is not logged again for each state update.
    LaunchedEffect(Unit) {
        model.logViewEvent(SectionViewEvent(model.analyticsGetPageMetadata(), true))
    }

    // The crossfade is keyed only on queueDetailContent, so changes to other screen state fields,
    // such as dialogs or refresh flags, recompose in place without starting a transition. The
    // lambda receives the target value as it.
    Crossfade(targetState = screenState.queueDetailContent, label = "QueueCrossfade") {
        // The branches cover Loading, Loaded and Error. Any other State subtype renders nothing at
        // all, not even a top bar.
        when (it) {
            is State.Loading -> {
                // While loading, only a top bar with a back arrow and an empty title is shown, and
                // the body stays blank.
                Scaffold(topBar = {
                    Ct4CommonTopAppBar(
                        title = "",
                        hasNavigateBack = true,
                        navController = controller.navController
                    )
                }) { }
            }

            is State.Loaded -> {
               // Receives the whole outer screenState rather than the crossfade value, because
               // ScreenContent reads many fields beyond queueDetailContent.
               ScreenContent(controller, navigator, model, screenState, appState, manager, castManager)
            }

            is State.Error -> {
                // The error layout keeps the same back-enabled top bar, and pads the error
                // component below it using the scaffold's top padding. Retry calls fetchData, and
                // error analytics go through the view model. Both lambdas are remembered per model
                // so they stay stable across recompositions.
                Scaffold(
                    topBar = {
                        Ct4CommonTopAppBar(
                            title = "",
                            hasNavigateBack = true,
                            navController = controller.navController
                        )
                    }
                ) { paddingValues ->
                    CommonErrorHandlingComponent(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = paddingValues.calculateTopPadding()),
                        error = it.error,
                        onTryAgainClick = remember(model) { { model.fetchData() } },
                        analyticsOnErrorLog = remember(model) { { errorEvent: GeneralErrorEvent -> model.logEvent(errorEvent) } }
                    )
                }
            }

            else -> {}
        }

    }
}

/**
 * Lays out the loaded screen. The list scroll state is saveable, and the top app bar collapses as
 * the list is scrolled through nested scrolling.
 */
@Composable
private fun ScreenContent(
    controller: StandardNavController,
    navigator: StandardNavigator,
    model: QueueDetailViewModel,
    state: QueueDetailScreenState,
    appState: AppState,
    manager: AppStateManager,
    castManager: CastManager
) {
    val topAppBarState = rememberTopAppBarState()
    // With enterAlways behaviour, the bar collapses while content scrolls down and comes back on
    // any upward scroll. It only works because its nestedScrollConnection is attached to the
    // Scaffold below.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)
    // Saving with LazyListState.Saver keeps the list scroll position when the state is restored,
    // for example after a configuration change.
    val listState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }

    // Dialogs are composed ahead of the layout and depend only on state flags, so they can appear
    // over any part of the content.
    Dialogs(state, model, navigator)

    // animateContentSize smooths the jump in height when the disclaimer appears or disappears
    // above the scaffold.
    Column (modifier = Modifier.animateContentSize()) {
        // The stale-data disclaimer is visible only while refreshFailed is true.
        AnimatedVisibility(visible = state.refreshFailed) {
            // The disclaimer sits at the very top of the screen, so it pads itself by the status
            // bar height, converted from pixels to dp. zIndex 1 draws it above the scaffold during
            // the animation.
            val disclaimerModifier = Modifier
                .zIndex(1f)
                .fillMaxWidth()
                .background(CtTheme.colors.surface)
                .padding(top = LocalContext.current.statusBarHeight().toDp())
                .padding(horizontal = 16.dp, vertical = 19.dp)
            // Tapping retry in the disclaimer forces a refresh. The lambda is remembered per
            // model.
            OldDataDisclaimer(disclaimerModifier, remember(model) { { model.forceRefresh() } })
        }

        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                Column {
                    // The title falls back to an empty string until queueDetails exists. When the
                    // disclaimer is showing, the top window inset is zero, because the disclaimer
                    // has already padded for the status bar and the bar would otherwise add that
                    // space a second time.
                    Ct4MediumCollapsibleTopAppBar(
                        title = state.queueDetails?.getTitle() ?: "",
                        hasNavigateBack = true,
                        actions = {
                            if (state.topSubListData != null) {
                                // The dropdown appears only when topSubListData exists, and it
                                // falls back to a string resource when there is no dropdownTitle.
                                // Its click lambda is keyed on state, so it always opens the
                                // dialog with the current sub-list data rather than a stale copy.
                                ToolbarDropdownButton(
                                    text = state.topSubListData?.dropdownTitle ?: stringResource(R.string.queue_choose_subsection_fallback),
                                    onClick = remember(model, state) { { model.showSubListDialog(state.topSubListData) } },
                                    contentDescription= state.topSubListData?.dropdownTitle
                                        ?: stringResource(R.string.queue_choose_subsection_fallback),
                                )
                            }
                        },
                        navController = controller.navController,
                        windowInsets = if (state.refreshFailed) WindowInsets(top = 0.dp) else null,
                        scrollBehavior = scrollBehavior,
                        iconSrc = state.queueDetails?.iconSrc
                    )

                    // The menu row is composed only when queueMenuItems is non-null.
                    state.queueMenuItems?.let {
                        // Blends the menu background from bg toward surface by the bar's
                        // collapsedFraction, so the row matches the bar as it collapses. At 0 the
                        // colour is pure bg, at 1 pure surface, and at 0.5 an even mix.
                        val trackColor = lerp(CtTheme.colors.bg, CtTheme.colors.surface, scrollBehavior.state.collapsedFraction)
                        val menuModifier = Modifier.background(trackColor)
                        // The third argument opens the all-items dialog, which Dialogs then shows
                        // through the showAllMenuItemsDialog flag.
                        HorizontalScrollableMenu(
                            it,
                            navigator,
                            remember(model) { { model.openAllMenuDialog() } },
                            menuModifier,
                            false,
                            false,
                            5
                        )
                    }
                }
            },

        ) { innerPadding ->
            // The view model is shared with the generic component support views, which expect the base state type.
            @Suppress("UNCHECKED_CAST")
            ComponentSupportViews(
                model as BaseComponentViewModel<ComponentScreenState>,
                state,
                innerPadding.calculateBottomPadding()
            )

            // The refresh indicator follows isContentRefreshing from state, and a pull gesture
            // calls forceRefresh through a remembered method reference.
            PullToRefreshBoxWithIndicator(
                modifier = Modifier
                    .background(CtTheme.colors.bg)
                    .padding(top = innerPadding.calculateTopPadding())
                    .fillMaxSize(),
                isRefreshing = state.isContentRefreshing,
                onRefresh = remember(model) { model::forceRefresh },
            ) {
                // itemIndex counts the synthetic strips inserted before the resolved components
                // while the list content is built, and is passed on as listPositionOffset. With
                // both strips present it ends at 2, so the first resolved component is at list
                // position 2.
                var itemIndex = 0
                val context = LocalContext.current
                val isTablet = context.isTablet()
                val configuration = LocalConfiguration.current
                val orientation = configuration.orientation

                LazyColumn(
                    Modifier
                        .background(CtTheme.colors.bg)
                        .fillMaxSize(),
                    listState
                ) {
                    // The planned programs strip needs a non-empty list. The video strip below
                    // only needs a non-null list, so an empty video list still adds an item and
                    // counts toward itemIndex.
                    state.fakeTagPlannedPrograms?.takeIf { it.isNotEmpty() }?.let {
                        itemIndex++
                        item(key = "fakeTagPlannedPrograms") {
                            FakeTagPlannedProgramsStrip(it, model, context, castManager, manager, appState, navigator)
                        }
                    }
                    state.fakeTagVideoStripVideos?.let {
                        itemIndex++
                        item(key = "fakeTagVideoStripVideos") {
                            // The tag id comes from the loaded data and is null when there is no
                            // tag.
                            FakeTagVideoStrip(model, it, navigator, state.queueDetailContent.data?.tag?.id)
                        }
                    }

                    // Components are resolved as SECTION_DETAIL items, appended after the
                    // synthetic strips. Saved articles are reduced to their ids, or to an empty
                    // list when savedArticles is null.
                    state.queueDetailContent.data?.components?.let { components ->
                        QueueComponentResolver(
                            modifier = Modifier,
                            type = QueueResolverType.SECTION_DETAIL,
                            isTablet = isTablet,
                            components = components,
                            standardNavigator = navigator,
                            currentSectionId = state.queueDetails?.getId(),
                            orientation = orientation,
                            listPositionOffset = itemIndex,
                            favoriteArticlesIds = appState.savedArticles?.map { it.id } ?: listOf(),
                            remindersList = appState.remindersList,
                            stateComponentsListener = model.stateComponentInteractionListener,
                            componentAnalyticsInteractionListener = model,
                            onArticleFeedLoadMore = model::onArticleFeedLoadMore,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Hosts the two dialogs. Each one is driven by a screen state flag that the view model sets and
 * clears.
 */
@Composable
private fun Dialogs(
    state: QueueDetailScreenState,
    model: QueueDetailViewModel,
    navigator: StandardNavigator,
) {
    // The section chooser is shown exactly while subListDialogData is non-null, and closing it
    // goes through closeSubListDialog.
    ChooseSectionDialog(
        showDialog = state.subListDialogData != null,
        onDialogClose = remember(model) { { model.closeSubListDialog() } },
        subSectionListComponent = state.subListDialogData,
        currentSectionId = state.queueDetails?.getId(),
        onSectionClick = remember(model, state) {
            { item: Section ->
                model.logEvent(
                    ListingFilterEvent(
                        filterMetadata = FilterMetadata(
                            name = state.subListDialogData?.dropdownTitle,
                            tags = item.name
                        ),
                        pageMetadata = PageMetadata()
                    )
                )
                // The section is reloaded only when the chosen item has an id. The filter event
                // has already been logged and the dialog closes in every case.
                if (item.id != null) {
                    model.reloadNewSection(item.type, item.id, item.name)
                }
                model.closeSubListDialog()
            }
        }
    )

    // The all-items dialog is composed only while showAllMenuItemsDialog is true, so it is removed
    // entirely once closed.
    if (state.showAllMenuItemsDialog) {
        val onCloseDialog = remember(model) { { model.closeAllMenuDialog() } }
        AllMenuItemsDialog(
            state = state,
            onCloseDialog = onCloseDialog,
            navigator = navigator
        )
    }
}

/**
 * Builds a program strip of live broadcasts from a plain list. The count is the list size, and
 * items are ordered by sortLiveRecommendedOnTop. Each handler turns a program's channel name into
 * a stream id.
 */
@Composable
private fun FakeTagPlannedProgramsStrip(
    list: List<ProgramComponent>,
    model: QueueDetailViewModel,
    context: Context,
    castManager: CastManager,
    appStateManager: AppStateManager,
    state: AppState,
    navigator: StandardNavigator,
) {
    val modifier = Modifier.fillMaxWidth()

    ProgramStripViewComponent(
        programStrip = ProgramStripComponent(
            title = stringResource(R.string.tv_section_live_broadcasts),
            count = list.size,
            programItems = list.sortLiveRecommendedOnTop(),
            mode = ProgramStripComponent.ProgramStripMode.AUTOMATIC,
            filter = ProgramStripComponent.ProgramStripFilter.ALL
        ),
        header = ListHeaderVo(title = StringModel.Resource(R.string.tv_section_live_broadcasts), variant = ListHeaderVo.Variant.L),
        modifier = modifier,
        onPlayLiveClick = remember(model, castManager, appStateManager) {
            {
                // Programs without a channel name are ignored, because the channel name is the
                // only source for the live stream id.
                it.channel?.name?.let { channelName ->
                    model.logEvent(GeneralCustomEvent(params = PlayLiveVideoClickParams()))
                    // With a connected cast session, the playlist is downloaded for Chromecast.
                    // Otherwise playback starts locally, with a rating dialog requested after
                    // play.
                    if (castManager.isSessionConnected()) {
                        model.downloadPlaylistForChromecast(PlaybackType.VIDEO, VideoId.LiveVideoId(channelName), castManager)
                    } else {
                        appStateManager.tryToPlayVideo(
                            VideoId.LiveVideoId(channelName),
                            showRatingDialogAfterPlay = true
                        )
                    }
                }
            }
        },
        onAudioOnlyClick = remember(model, castManager, appStateManager) {
            {
                // Programs without a channel name are ignored here as well. Without a cast
                // session, local playback is audio only.
                it.channel?.name?.let { channelName ->
                    model.logEvent(GeneralCustomEvent(params = AudioOnlyClickEventParams()))
                    if (castManager.isSessionConnected()) {
                        model.downloadPlaylistForChromecast(PlaybackType.VIDEO, VideoId.LiveVideoId(channelName), castManager)
                    } else {
                        appStateManager.playAudioOnly(VideoId.LiveVideoId(channelName))
                    }
                }
            }
        },
        onPlayFromStartClick = remember(model, appStateManager) {
            {
                // Play from start uses a timeshift stream of the channel beginning at the
                // program's timeshiftStartTime. This handler has no cast branch and always plays
                // locally.
                it.channel?.name?.let { channelName ->
                    model.logEvent(GeneralCustomEvent(params = PlayVideoFromStartClickParams()))
                    appStateManager.tryToPlayVideo(
                        VideoId.TimeshiftStreamId(channelName),
                        it.timeshiftStartTime
                    )
                }
            }
        },
        onShowDetailClick = remember(navigator) { { navigator.navigateToPlannedProgramDetail(it.id) } },
        onSetReminderClick = remember(model, context) { { model.onSetProgramReminderClick(it, context) } },
        reminders = state.remindersList
    )
}

/**
 * Wraps a plain list of videos in an automatic video strip under the newest-videos header.
 * videoAmount is the list size, and the tag id is passed through for the grid navigation. Every
 * callback is a remembered method reference, so the references stay stable across recompositions.
 */
@Composable
private fun FakeTagVideoStrip(
    model: QueueDetailViewModel,
    list: List<VideoDefinition>,
    navigator: StandardNavigator,
    tagId: Int? = null,
) {
    VideoStripViewComponent(
        videoStripComponent = VideoStripComponent(
            title = stringResource(R.string.queue_newest_videos),
            mode = VideoStripComponent.VideoStripMode.AUTOMATIC,
            programmeIds = null,
            videoAmount = list.size,
            videoList = list,
            tagId = tagId
        ),
        ListHeaderVo(
            title = StringModel.Resource(R.string.queue_newest_videos),
            endIcon = IconVo(R.drawable.ic_chevron_right, tint = CtTheme.colors.accent),
            variant = ListHeaderVo.Variant.L
        ),
        remember(model) { model::onVideoClick },
        remember(navigator) { navigator::onVideoGridNavigate },
        0,
        remember(model) { model::analyticsOnItemViewed },
        remember(model) { model::analyticsOnItemClick },
        onPlayAudioClick = remember(model) { model::onPlayAudioOnlyClick }
    )
}
