/*
 * Renders the podcasts screen: a scaffold with a back-navigating top bar, whose body crossfades
 * between a loading placeholder, the podcast strips and an error view, driven by the view model's
 * podcast strip state. Screen state flows in from the view model's stream, and user actions flow
 * back to it (refresh, video and audio clicks, analytics). Header clicks are the exception: they
 * navigate straight to the video grid. Pull-to-refresh and the error retry button both call
 * refreshData.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view.podcasts

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.PodcastsViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToVideoGrid
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun PodcastsScreen(
    standardNavController: StandardNavController,
    viewModel: PodcastsViewModel = koinViewModel(),
) {
    // Collection is tied to the lifecycle, so updates are not collected while the screen is in the
    // background, and each new value recomposes the screen.
    val state by viewModel.screenStateStream.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            Ct4CommonTopAppBar(
                title = stringResource(id = R.string.podcasts_screen_title),
                hasNavigateBack = true,
                navController = standardNavController.navController,
            )
        },
    ) {
        // The crossfade is keyed on podcastStrips alone, so a change to isContentRefreshing
        // recomposes the content without starting a new fade.
        Crossfade(
            targetState = state.podcastStrips,
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            label = "PodcastsScreenCrossfade",
        ) { screenState ->
            when (screenState) {
                is State.Loading, State.Idle -> {
                    // Idle shares the loading placeholder, so nothing blank shows before the first
                    // fetch starts.
                    PodcastsScreenLoading()
                }

                is State.Loaded -> {
                    // isRefreshing reads the outer state rather than screenState, so content that
                    // is fading out still shows the current refresh flag.
                    PullToRefreshBoxWithIndicator(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(CtTheme.colors.bg),
                        isRefreshing = state.isContentRefreshing,
                        onRefresh = { viewModel.refreshData() },
                    ) {
                        // The header click navigates directly with showAsPodcast set and never
                        // goes through the view model. Clicks and analytics callbacks are
                        // forwarded to the view model unchanged.
                        PodcastsScreenContent(
                            data = screenState.data,
                            onHeaderClick = { strip ->
                                standardNavController.navigateToVideoGrid(
                                    component = strip,
                                    showAsPodcast = true
                                )
                            },
                            onVideoClick = { video -> viewModel.onVideoClick(video) },
                            onAudioClick = { video -> viewModel.onPlayAudioOnlyClick(video) },
                            logEvent = { analyticsEvent ->
                                viewModel.logViewEvent(analyticsEvent)
                            },
                            analyticsOnItemViewed = { eventParams -> viewModel.analyticsOnItemViewed(eventParams) },
                            analyticsOnItemClick = { eventParams -> viewModel.analyticsOnItemClick(eventParams) },
                        )
                    }
                }

                is State.Error -> {
                    // Retry reuses refreshData, and error analytics go through logEvent rather
                    // than the logViewEvent used by the loaded content.
                    CommonErrorHandlingComponent(
                        modifier = Modifier.fillMaxSize(),
                        error = screenState.error,
                        onTryAgainClick = { viewModel.refreshData() },
                        analyticsOnErrorLog = { error ->
                            viewModel.logEvent(error)
                        },
                    )
                }
            }
        }
    }
}
