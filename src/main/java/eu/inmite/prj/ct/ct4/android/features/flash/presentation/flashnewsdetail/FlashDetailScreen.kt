/*
 * Shows the detail screen for one text stream and switches on the view model's text stream state:
 * a full-screen loader for Loading or Idle, an error with retry for Error, and the stream body for
 * Loaded. The collapsible top app bar is tied to the body in two ways. Nested scrolling moves the
 * bar, and two values derived from the shared LazyListState control its title. The paging refresh
 * state feeds a saved flag that tells the first load apart from later refreshes.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.presentation.flashnewsdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import org.koin.androidx.compose.koinViewModel

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonCollapsibleTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.shared.presentation.textstream.TextStreamFullStreamComponent
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessageWithTryAgain
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun FlashDetailScreen(
    standardNavController: StandardNavController,
    viewModel: FlashDetailViewModel = koinViewModel()
) {
    // Reading value here recomposes the screen on each new screen state, so every branch below
    // works on one snapshot.
    val state = viewModel.screenStateStream.collectAsState().value
    val context = LocalContext.current
    val navigator = standardNavController.asNavigator(context)

    // With enterAlways, the bar hides as content scrolls and comes back on any upward scroll. It
    // only moves because its nestedScrollConnection is attached to the Scaffold below.
    val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
        state = rememberTopAppBarState(),
    )
    // Saveable, so the flag survives configuration changes. Without that, a refresh after rotation
    // would look like a first load and isRefreshing would stay false.
    var hasLoadedItemsOnce by rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // derivedStateOf recomposes readers only when the boolean flips, not on every scroll frame. It
    // is true only while the first visible item has the key "title". If no item uses that key, it
    // stays false.
    val isFirstItemShown by remember {
        derivedStateOf {
            val firstVisibleItem = listState.layoutInfo.visibleItemsInfo.firstOrNull()
            firstVisibleItem?.key == "title"
        }
    }
    // False until the list has laid out at least one visible item. The top bar gets it as
    // isListInitialized.
    val hasItems by remember {
        derivedStateOf {
            val firstVisibleItem = listState.layoutInfo.visibleItemsInfo
            firstVisibleItem.isNotEmpty()
        }
    }

    Scaffold(
        modifier = Modifier
            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            val componentData = state.textStream.data

            Ct4CommonCollapsibleTopAppBar(
                title = componentData?.title ?: "",
                animateTitle = true,
                isTitleVisible = isFirstItemShown,
                isListInitialized = hasItems,
                hasNavigateBack = true,
                navController = standardNavController.navController,
                scrollBehavior = topAppBarScrollBehavior,
                navigateBackIconId = R.drawable.ic_close,
            )
        },
    ) { paddingValues ->
        ComponentSupportViews(
            viewModel as BaseComponentViewModel<ComponentScreenState>,
            state,
            paddingValues.calculateBottomPadding()
        )
        // Idle is matched by equality and shares the loading view. A retry from the error view
        // asks the view model to fetch the stream again.
        when (val textStreamState = state.textStream) {
            is State.Loading, State.Idle -> CommonLoadingFullScreen()
            is State.Error -> CommonErrorFullScreenMessageWithTryAgain(modifier = Modifier) { viewModel.getMessagesForStream() }
            is State.Loaded -> Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding()),
                color = CtTheme.colors.bg,
            ) {
                // Null when the state carries no unpinned message flow. Then loadState is null and
                // isRefreshing is false.
                val unpinnedMessages = state.unpinnedMessages?.collectAsLazyPagingItems()
                val loadState = unpinnedMessages?.loadState?.refresh

                // Runs again each time the refresh load state changes. It sets the flag only after
                // a refresh ends in NotLoading with at least one item, and nothing here resets it.
                LaunchedEffect(loadState) {
                    if (unpinnedMessages?.loadState?.refresh is LoadState.NotLoading && unpinnedMessages.itemCount > 0) {
                        hasLoadedItemsOnce = true
                    }
                }
                // Example: on the first load, refresh is Loading and the flag is false, so the
                // result is false. After items have arrived once, a new refresh gives Loading and
                // true, so the result is true.
                val isRefreshing = loadState == LoadState.Loading && hasLoadedItemsOnce
                // A Loaded state with null data leaves the Surface empty.
                val componentData = textStreamState.data ?: return@Surface

                // listState and scope are the same objects the top bar values are derived from, so
                // scrolling here drives both the bar and its title.
                TextStreamFullStreamComponent(
                    streamMode = componentData.mode,
                    streamTitle = componentData.title,
                    pinnedMessagesState = state.pinnedMessages,
                    unpinnedMessages = unpinnedMessages,
                    isRefreshing = isRefreshing,
                    newMessageNumber = state.newMessagesNumber,
                    onRefreshClick = { viewModel.getMessagesForStream() },
                    lazyListState = listState,
                    coroutineScope = scope,
                    onLogPageViewEvent = { pageViewEvent ->
                        viewModel.logViewEvent(pageViewEvent)
                    },
                    perex = componentData.perex,
                    authors = componentData.authors,
                    showTitleInBody = false,
                    standardNavigator = navigator,
                    componentAnalyticsInteractionListener = viewModel,
                    stateComponentInteractionListener = viewModel.stateComponentInteractionListener,
                )
            }
        }
    }
}
