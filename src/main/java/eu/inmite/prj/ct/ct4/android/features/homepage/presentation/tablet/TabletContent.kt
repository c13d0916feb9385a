/*
 * Renders the tablet homepage as a column with a banner that slides in when a refresh has failed,
 * above a scaffold holding a toolbar and a scrollable feed. The toolbar and the feed share one
 * list scroll state. Both the banner's retry action and pull-to-refresh call the view model's
 * forceRefresh. The screen state decides what is shown: the failure flag, the refreshing flag, an
 * optional main opener and the component list. Saved article ids and reminders come from the app
 * state and are handed down to the opener and queue components.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.tablet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.HomepageScreenState
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.HomepageViewModel
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.AnimatedToolbarWithMenu
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.OldDataDisclaimer
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.statusBarHeight
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toDp
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.MainOpenerResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.QueueComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.QueueResolverType
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppState

@Composable
fun TabletContent(
    standardNavigator: StandardNavigator,
    viewModel: HomepageViewModel,
    state: HomepageScreenState,
    appState: AppState,
) {
    // The list state is created once at this level and passed to both the toolbar and the
    // LazyColumn, so the toolbar sees the same scroll position the feed uses.
    val lazyListState = rememberLazyListState()

    // animateContentSize lets the column animate its height when the disclaimer appears or
    // disappears, so the scaffold below moves smoothly instead of jumping.
    Column(Modifier.animateContentSize()) {
        AnimatedVisibility(
            visible = state.refreshFailed,
        ) {
            // On an Expanded window an extra 80 dp of start padding is added on top of the
            // standard horizontal padding; on any other size that extra padding is 0 dp.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(CtTheme.colors.surface)
                    .padding(horizontal = CtTheme.windowSize.getStandardHorizontalPadding())
                    .padding(start = (if (CtTheme.windowSize == WindowSize.Expanded) 80 else 0).dp)
            ) {
                // The disclaimer is pushed down by the status bar height, converted from pixels to
                // dp, plus 10 dp above and below, and zIndex 1 draws it above its siblings in the
                // Box.
                OldDataDisclaimer(
                    Modifier
                        .zIndex(1f)
                        .fillMaxWidth()
                        .padding(top = LocalContext.current.statusBarHeight().toDp())
                        .padding(vertical = 10.dp)
                ) {
                    viewModel.forceRefresh()
                }
            }
        }

        Scaffold(
            topBar = {
                Column(Modifier.fillMaxWidth()) {
                    AnimatedToolbarWithMenu(state, standardNavigator, lazyListState)
                }
            }
        ) { innerPadding ->
            ComponentSupportViews(
                viewModel as BaseComponentViewModel<ComponentScreenState>,
                state as ComponentScreenState,
                innerPadding.calculateBottomPadding(),
            )

            // The feed takes only the scaffold's top inner padding, while the bottom inner padding
            // is handed to the support views above.
            PullToRefreshBoxWithIndicator(
                modifier = Modifier
                    .background(CtTheme.colors.bg)
                    .padding(top = innerPadding.calculateTopPadding())
                    .fillMaxSize(),
                isRefreshing = state.isContentRefreshing,
                onRefresh = {
                    viewModel.forceRefresh()
                },
            ) {
                val context = LocalContext.current
                val isTablet = context.isTablet()
                // Orientation is read from the current configuration, so a rotation recomposes the
                // feed with the new value for the queue resolver.
                val orientation = LocalConfiguration.current.orientation

                LazyColumn(
                    state = lazyListState,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The opener always occupies the first list item; when mainOpener is null the
                    // item is still added but emits nothing.
                    item {
                        state.mainOpener?.let {
                            // Only the ids of saved articles are passed on, and a null saved list
                            // becomes empty, so no article is marked as a favorite.
                            val savedArticles = appState.savedArticles.orEmpty().map { it.id }
                            MainOpenerResolver(
                                opener = it,
                                favoriteArticlesIds = savedArticles,
                                standardNavigator = standardNavigator,
                                componentAnalyticsInteractionListener = viewModel,
                                stateComponentsListener = viewModel.stateComponentInteractionListener,
                            )
                        }
                    }

                    // When the content data or its components are null, no queue items are added
                    // and the list holds only the opener item.
                    state.homepageContent.data?.components?.let {
                        // The count argument is 2 when a main opener is present and 1 otherwise;
                        // further pages are requested through onArticleFeedLoadMore.
                        QueueComponentResolver(
                            Modifier,
                            QueueResolverType.NEWS,
                            isTablet,
                            it,
                            standardNavigator,
                            null,
                            orientation,
                            if (state.mainOpener != null) 2 else 1,
                            appState.savedArticles.orEmpty().map { it.id },
                            appState.remindersList,
                            viewModel.stateComponentInteractionListener,
                            viewModel,
                            viewModel::onArticleFeedLoadMore,
                        )
                    }
                }
            }
        }
    }
}
