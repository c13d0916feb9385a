/*
 * Draws the Flash tab from the view model's screen state. The stream list decides what shows: a
 * loading screen, an error whose retry calls fetchData, or the loaded layout. In the loaded layout
 * the selected stream is found by matching selectedStreamId against the list. It gets a tab row
 * when there is more than one stream, and its pinned state and paged unpinned messages go to
 * TextStreamFullStreamComponent. Tab taps and the refresh action both go back to the view model
 * through getMessagesForStream, and the screen sees the result as new state.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.shared.presentation.textstream.TextStreamFullStreamComponent
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessageWithTryAgain
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import org.koin.androidx.compose.koinViewModel

/**
 * The Flash tab: one tab per text stream, the selected stream's pinned and paged messages below.
 */
@Composable
fun FlashScreen(
    navController: StandardNavController,
    viewModel: FlashViewModel = koinViewModel()
) {
    // collectAsState subscribes while the screen is composed and recomposes it on each new screen
    // state.
    val state = viewModel.screenStateStream.collectAsState().value
    // The navigator wraps the same controller with the current context and is passed down for
    // navigation from inside the stream.
    val navigator = navController.asNavigator(LocalContext.current)

    Scaffold(
        topBar = {
            Ct4CommonTopAppBar(
                title = stringResource(R.string.flash_news_header_long),
                navController = navController.navController,
            )
        },
    ) { paddingValues ->
        ComponentSupportViews(
            viewModel as BaseComponentViewModel<ComponentScreenState>,
            state,
            paddingValues.calculateBottomPadding()
        )
        // Binding the list to streams lets the Loaded branch read streams.data through the smart
        // cast; Idle is shown as loading, the same as Loading.
        when (val streams = state.streamList) {
            is State.Loading, State.Idle -> CommonLoadingFullScreen()
            is State.Error -> CommonErrorFullScreenMessageWithTryAgain(modifier = Modifier) { viewModel.fetchData() }
            is State.Loaded -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
            ) {
                // indexOfFirst gives -1 when no stream carries selectedStreamId, and coerceAtLeast
                // turns that into the first tab: for ids 5 and 7 with 9 selected, the index is 0.
                val selectedIndex = streams.data.indexOfFirst { it.id == viewModel.selectedStreamId }.coerceAtLeast(0)
                // A single stream gets no tab row, only its content.
                if (streams.data.size > 1) {
                    PrimaryScrollableTabRow(
                        selectedTabIndex = selectedIndex,
                        containerColor = CtTheme.colors.bg,
                        contentColor = CtTheme.colors.onBg,
                    ) {
                        // Each tap stores the stream's id, with a missing id stored as 0, before
                        // asking the view model for that stream's messages.
                        streams.data.forEachIndexed { index, stream ->
                            Tab(
                                selected = index == selectedIndex,
                                onClick = {
                                    viewModel.selectedStreamId = stream.id ?: 0
                                    viewModel.getMessagesForStream()
                                },
                                text = { Text(text = stream.title, style = CtTheme.typography.label14medium) },
                            )
                        }
                    }
                }
                // With an empty list, index 0 yields null and the column ends with nothing drawn
                // below.
                val stream = streams.data.getOrNull(selectedIndex) ?: return@Column
                // Null when the state holds no unpinned message flow, and the component then gets
                // no paged items.
                val unpinnedMessages = state.selectedStreamUnpinnedMessages?.collectAsLazyPagingItems()
                // isRefreshing is true only for a refresh while items are already shown: a reload
                // over 20 items counts, but the first load with 0 items does not.
                TextStreamFullStreamComponent(
                    streamMode = stream.mode,
                    streamTitle = stream.title,
                    pinnedMessagesState = state.selectedStreamPinnedMessages,
                    unpinnedMessages = unpinnedMessages,
                    isRefreshing = unpinnedMessages?.loadState?.refresh == LoadState.Loading && unpinnedMessages.itemCount > 0,
                    newMessageNumber = state.newMessagesNumber,
                    onRefreshClick = { viewModel.getMessagesForStream() },
                    onLogPageViewEvent = { viewModel.logViewEvent(it) },
                    perex = stream.perex,
                    authors = stream.authors,
                    standardNavigator = navigator,
                    componentAnalyticsInteractionListener = viewModel,
                    stateComponentInteractionListener = viewModel.stateComponentInteractionListener,
                )
            }
        }
    }
}
