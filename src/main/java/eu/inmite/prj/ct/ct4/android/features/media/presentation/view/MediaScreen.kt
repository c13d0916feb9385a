/*
 * Composable media listing screen that collects the view model's screen state and crossfades
 * between a shimmer placeholder, the loaded content and an error component. The lifecycle observer
 * and the one-off analytics effect both report to the same view model. Refresh flags are read from
 * the same state object as the crossfade target, so the loaded content shows them alongside its
 * data.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.media.presentation.model.MediaScreenData
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.MediaViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.MediaViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.ktx.bottomMenuPadding
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MediaScreen(
    standardNavController: StandardNavController,
    viewModel: MediaViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so no state updates are delivered to
    // a stopped screen.
    val state by viewModel.screenStateStream.collectAsStateWithLifecycle()
    val navigator = standardNavController.asNavigator(LocalContext.current)
    
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the owner and the view model, so the observer is re-registered if either
    // changes. The observer is removed again in onDispose so it does not outlive this composition.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // ON_STOP and ON_START pair up, so every reported leave can be followed by a
                // matching return when the screen becomes visible again.
                Lifecycle.Event.ON_STOP -> viewModel.onScreenLeft()
                Lifecycle.Event.ON_START -> viewModel.onScreenReturned()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Resolved once here so the same title feeds both the analytics page metadata and the top bar.
    val screenTitle = stringResource(R.string.media_screen_title)

    // Keyed on Unit, the event is logged once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(MediaViewEvent(PageMetadata(title = screenTitle, type = "Listing"), interaction = false))    
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { 
                    Text(
                        text = screenTitle,
                        color = CtTheme.colors.onBg,
                        style = CtTheme.typography.header21
                    ) 
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = CtTheme.colors.bg
                )
            )
        }
    ) { innerPadding ->
        androidx.compose.animation.Crossfade(
            targetState = state.screenData,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .bottomMenuPadding(),
            label = "MediaScreenCrossfade"
        ) { data ->
            when (data) {
                is State.Loading -> {
                    // Shown for the whole content area until the first data or error arrives.
                    MediaScreenShimmerLoading()
                }
                is State.Loaded<*> -> {
                    // Loaded is matched with a star projection, so the payload is cast to
                    // MediaScreenData here.
                    val mediaData = data.data as MediaScreenData
                    MediaScreenContent(
                        standardNavigator = navigator,
                        viewModel = viewModel,
                        screenData = mediaData,
                        isContentRefreshing = state.isContentRefreshing,
                        refreshFailed = state.refreshFailed
                    )
                }
                is State.Error -> {
                    // The retry lambda calls forceRefresh, and error analytics events are routed
                    // through the view model's logEvent.
                    CommonErrorHandlingComponent(
                        Modifier.fillMaxSize(),
                        data.error,
                        { viewModel.forceRefresh() },
                        { errorEvent -> viewModel.logEvent(errorEvent) }
                    )
                }
                else -> {}
            }
        }
    }
}
