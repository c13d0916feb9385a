/*
 * Shows a grid of videos under a top bar with a back button. It collects the view model's screen
 * state and crossfades between a loading view, the grid content and an error view, based on the
 * state's loading status. Once the data is loaded, VideoGridContent logs a section-view analytics
 * event and picks a paged or a fixed-list renderer from the grid type. From the error view, the
 * retry action calls the view model's fetchData, and error analytics go back through its logEvent.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.view

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.model.VideoGridScreenState
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.model.VideoGridType
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SectionViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessage
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
internal fun VideoGridScreen(
    standardNavController: StandardNavController,
    viewModel: VideoGridViewModel = koinViewModel(),
) {
    // Collection pauses when the lifecycle drops below the started state, so the screen does not
    // take updates in the background.
    val state by viewModel.screenStateStream.collectAsStateWithLifecycle()

    // The navigator is built from the current Compose context on each recomposition and passed
    // down to the list renderers for item navigation.
    val navigator = standardNavController.asNavigator(LocalContext.current)

    Scaffold(topBar = {
        Ct4CommonTopAppBar(
            title = if (state.screenState is State.Loaded) state.title else "",
            hasNavigateBack = true,
            navController = standardNavController.navController
        )

    }) { paddingValues ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(CtTheme.colors.bg)
                .padding(top = paddingValues.calculateTopPadding()),
        ) {
            // ComponentSupportViews takes the generic base view model type, so the
            // VideoGridViewModel is cast to it and the unchecked-cast warning is suppressed.
            @Suppress("UNCHECKED_CAST")
            ComponentSupportViews(
                viewModel = viewModel as BaseComponentViewModel<ComponentScreenState>,
                state = state,
                bottomPadding = paddingValues.calculateBottomPadding()
            )

            // Only screenState drives the animation, so changes to other state fields recompose
            // the content without a new crossfade, and any other State subtype renders nothing.
            Crossfade(
                targetState = state.screenState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(CtTheme.colors.bg),
                label = "VideoGridScreenCrossfade",
            ) { screenState ->
                when (screenState) {
                    is State.Loading -> {
                        CommonLoadingFullScreen()
                    }

                    is State.Loaded -> {
                        // The whole state is passed rather than screenState, because the content
                        // needs the title, grid type, videos and podcast flag.
                        VideoGridContent(
                            state = state,
                            viewModel = viewModel,
                            standardNavigator = navigator,
                            logEvent = viewModel::logViewEvent,
                        )
                    }

                    is State.Error -> {
                        // Try again calls fetchData to reload, and any error event the component
                        // emits is forwarded to the view model's logEvent.
                        CommonErrorHandlingComponent(
                            modifier = Modifier.fillMaxSize(),
                            error = screenState.error,
                            onTryAgainClick = viewModel::fetchData,
                            analyticsOnErrorLog = { errorEvent -> viewModel.logEvent(errorEvent) },

                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }

}

@Composable
private fun VideoGridContent(
    state: VideoGridScreenState,
    viewModel: VideoGridViewModel,
    standardNavigator: StandardNavigator,
    logEvent: (AnalyticsEvent) -> Unit
) {
    // The effect is keyed on the whole state object, so a state that compares unequal to the
    // previous one relaunches it and logs the section view again.
    LaunchedEffect(state) {
        logEvent(SectionViewEvent(PageMetadata(state.title, type = "Listing"), true))
    }

    // The when covers every VideoGridType value, so adding a new type requires a branch here.
    when (state.gridType) {
        // AUTOMATIC and SIDP grids share the paged renderer, which is fed from pagingVideos.
        VideoGridType.AUTOMATIC, VideoGridType.SIDP -> {
            VideoGridLazyContent(
                pagingVideos = state.pagingVideos,
                viewModel = viewModel,
                showAsPodcast = state.showAsPodcast,
                standardNavigator = standardNavigator,
            )
        }

        // MANUAL grids render the preloaded manualVideos list without paging.
        VideoGridType.MANUAL -> {
            VideoGridManualContent(
                videos = state.manualVideos,
                viewModel = viewModel,
                showAsPodcast = state.showAsPodcast,
                standardNavigator = standardNavigator,
            )
        }

        // An unrecognised grid type shows a generic full-screen error instead of an empty grid.
        VideoGridType.UNKNOWN -> {
            CommonErrorFullScreenMessage(message = stringResource(R.string.videostrip_detail_screen_general_error))
        }
    }
}
