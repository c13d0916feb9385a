/*
 * Shows the media section by reading screen state from MediaViewModel and app state from
 * AppStateManager. It crossfades between an error view, a loading bar and the loaded content,
 * depending on the screen state's queueDetailContent. Loaded content comes from ScreenContent,
 * which stacks an old-data disclaimer over a pull-to-refresh list of components built by
 * QueueComponentResolver. Saved articles and reminders in that list come from app state. The retry
 * button calls fetchData, while the disclaimer and pull-to-refresh both call forceRefresh, so
 * every reload goes back through the view model.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.OldDataDisclaimer
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SectionViewEvent
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.statusBarHeight
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toDp
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.ktx.bottomMenuPadding
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.QueueComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.QueueResolverType
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppState
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MediaScreen(
    standardNavController: NavController,
    model: MediaViewModel = koinViewModel(),
    manager: AppStateManager = koinInject(),
) {
    // collectAsStateWithLifecycle recomposes the screen on each new state and pauses collection
    // while the lifecycle is below STARTED.
    val state = model.screenStateStream.collectAsStateWithLifecycle().value
    val appState = manager.appStateStream.collectAsStateWithLifecycle().value
    val context = LocalContext.current
    // The navigator is rebuilt from the controller and context on every recomposition and passed
    // down to the list components.
    val standardNavigator = standardNavController.asNavigator(context)
    // With Unit as key the effect runs once each time MediaScreen enters composition, so
    // recompositions do not log the view event again.
    LaunchedEffect(Unit) {
        model.logViewEvent(SectionViewEvent(model.analyticsGetPageMetadata(), true))
    }
    // Crossfade animates whenever targetState stops being equal to the previous value, so a switch
    // from Loading to Loaded fades instead of jumping.
    Crossfade(
        modifier = Modifier
            .fillMaxSize()
            .bottomMenuPadding(), targetState = state.queueDetailContent,
        label = "MediaScreenCrossfade"
    ) { content ->
        when (content) {
            is State.Error -> {
                // The topBar Spacer takes the status bar height, and the error component applies
                // the Scaffold's top padding so it sits below that bar.
                Scaffold(
                    topBar = {
                        Spacer(
                            modifier = Modifier.statusBarsPadding()
                        )
                    },
                    content = {
                        CommonErrorHandlingComponent(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = it.calculateTopPadding()),
                            error = content.error,
                            onTryAgainClick = { model.fetchData() },
                            analyticsOnErrorLog = { event -> model.logEvent(event) }
                        )
                    }
                )
            }
            is State.Loaded -> {
                // The full state is passed here, not only the loaded content, because
                // ScreenContent also reads refreshFailed and isContentRefreshing.
                ScreenContent(standardNavigator, model, state, appState)
            }
            is State.Loading -> {
                // Loading uses the same status bar Spacer as the error case, so the bar position
                // does not change when the crossfade swaps the views.
                Scaffold(
                    topBar = {
                        Spacer(
                            modifier = Modifier.statusBarsPadding()
                        )
                    },
                    content = {
                        AppLoadingBar()
                    }
                )
            }
            else -> {

            }
        }
    }
}

/**
 * Lays out the loaded screen: an optional disclaimer above a Scaffold whose body is a
 * pull-to-refresh list of resolved components.
 */
@Composable
private fun ScreenContent(
    navigator: StandardNavigator,
    viewModel: MediaViewModel,
    state: MediaScreenState,
    appState: AppState
) {
    // LazyListState.Saver lets rememberSaveable restore the scroll position after configuration
    // changes or saved-state restoration.
    val listState = rememberSaveable(saver = LazyListState.Saver) {
        LazyListState()
    }
    // animateContentSize animates the column's height as the disclaimer appears or disappears
    // above the Scaffold.
    Column(modifier = Modifier.animateContentSize()) {
        // The disclaimer is visible only while refreshFailed is true, so the list stays on screen
        // while older data is still shown.
        AnimatedVisibility(visible = state.refreshFailed) {
            val context = LocalContext.current
            // The disclaimer sits outside the Scaffold, so it adds the status bar height itself.
            // Its zIndex of 1 draws it above the content that follows.
            OldDataDisclaimer(
                modifier = Modifier
                    .zIndex(1f)
                    .fillMaxWidth()
                    .background(CtTheme.colors.surface)
                    .padding(top = context.statusBarHeight().toDp())
                    .padding(horizontal = 16.dp, vertical = 19.dp)
            ) {
                // Tapping the disclaimer uses the same forceRefresh path as pull-to-refresh.
                viewModel.forceRefresh()
            }
        }
        Scaffold(
            topBar = {
                Spacer(
                    modifier = Modifier.statusBarsPadding()
                )
            },
            content = { paddingValues ->
                @Suppress("UNCHECKED_CAST")
                ComponentSupportViews(
                    viewModel as BaseComponentViewModel<ComponentScreenState>,
                    state,
                    paddingValues.calculateBottomPadding()
                )
                PullToRefreshBoxWithIndicator(
                    modifier = Modifier
                        .background(CtTheme.colors.bg)
                        .padding(top = paddingValues.calculateTopPadding())
                        .fillMaxSize(),
                    isRefreshing = state.isContentRefreshing,
                    onRefresh = viewModel::forceRefresh
                ) {
                    // Device class and orientation are read here so the resolver can change its
                    // layout. Orientation comes from LocalConfiguration, which triggers a
                    // recomposition on rotation.
                    val isTablet = LocalContext.current.isTablet()
                    val orientation = LocalConfiguration.current.orientation
                    val context = LocalContext.current
                    // The list is given the saved listState, so refreshes and recompositions keep
                    // the scroll position.
                    LazyColumn(
                        modifier = Modifier
                            .background(CtTheme.colors.bg)
                            .fillMaxSize(),
                        state = listState
                    ) {
                        // When data or components is null, nothing is added and the list is empty.
                        // A null savedArticles list becomes an empty list of ids, and
                        // onArticleFeedLoadMore is passed to the resolver as its loadMore
                        // callback.
                        state.queueDetailContent.data?.components?.let { components ->
                            QueueComponentResolver(
                                modifier = Modifier,
                                resolverType = QueueResolverType.SECTION_DETAIL,
                                isTablet = isTablet,
                                components = components,
                                standardNavigator = navigator,
                                tagId = viewModel.mediaTagId,
                                orientation = orientation,
                                0,
                                savedArticlesIds = appState.savedArticles?.map { it.id } ?: emptyList(),
                                remindersList = appState.remindersList,
                                stateComponentInteractionListener = viewModel.stateComponentInteractionListener,
                                componentAnalyticsListener = viewModel,
                                loadMore = viewModel::onArticleFeedLoadMore
                            )
                        }
                    }
                }
            }
        )
    }
}
