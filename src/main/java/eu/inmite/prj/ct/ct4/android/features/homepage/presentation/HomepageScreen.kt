/*
 * Collects the homepage view model's state and the shared app state only while the lifecycle is at
 * least started. It takes the navigator and the phone or tablet choice from the current context. A
 * lifecycle observer reports stop and start to the view model, an effect logs the page view from
 * the menu flow, and a crossfade switches the body on homepageContent.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.phone.PhoneContent
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.tablet.TabletContent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.HomepageViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.MainNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.QueueShimmerView
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import kotlinx.coroutines.flow.first
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The Home tab: the homepage queue of the section the menu names as homepage. A shimmer shows
 * while it loads, an error with a retry when the load fails, and the phone or tablet layout once
 * it has loaded. The main controller is taken for the tab's host; the content navigates through
 * the standard one.
 */
@Composable
fun HomepageScreen(
    navControllerStandard: StandardNavController,
    @Suppress("UNUSED_PARAMETER") navControllerMain: MainNavController,
    viewModel: HomepageViewModel = koinViewModel(),
    appStateManager: AppStateManager = koinInject(),
) {
    val state by viewModel.screenStateStream.collectAsStateWithLifecycle()
    val appState by appStateManager.appStateStream.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val navigator = navControllerStandard.asNavigator(context)
    val isTablet = context.isTablet()

    // Leaving the tab and coming back after the view model's threshold reloads the queue.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the owner and the view model, so a change of either removes the old observer
    // and registers a new one.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> viewModel.onScreenLeft()
                // addObserver replays events up to the current state, so an already started screen
                // calls onScreenReturned once, as soon as the observer is added.
                Lifecycle.Event.ON_START -> viewModel.onScreenReturned()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops events from reaching the view model after the
        // screen leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The page view is logged once the user's section menu is known, with its visible sections.
    LaunchedEffect(state.menuFlow) {
        // A null flow logs nothing. Each new flow instance restarts the effect and logs again once
        // first() has its first menu. Visible sections A and B with a hidden C give "A,B".
        state.menuFlow?.let { menuFlow ->
            val userSections = menuFlow.first().filter { it.isVisible }
                .joinToString(",") { it.title }
            val pageMetadata = PageMetadata(title = "Homepage", category = "Homepage")
            viewModel.logViewEvent(HomepageViewEvent(pageMetadata, userSections, true))
        }
    }

    // Loading, Idle and any other state show the shimmer. During the fade each side draws its own
    // content value, so the outgoing layout stays as it was.
    Crossfade(targetState = state.homepageContent, label = "HomepageCrossfade") { content ->
        when (content) {
            is State.Loaded -> if (isTablet) {
                // Both layouts get the view model, the full screen state and the app state.
                TabletContent(navigator, viewModel, state, appState)
            } else {
                PhoneContent(navigator, viewModel, state, appState)
            }

            is State.Error -> CommonErrorHandlingComponent(
                modifier = Modifier.fillMaxSize(),
                error = content.error,
                onTryAgainClick = { viewModel.fetchData() },
                analyticsOnErrorLog = { errorEvent -> viewModel.logEvent(errorEvent) }
            )

            else -> QueueShimmerView(Modifier.fillMaxSize())
        }
    }
}
