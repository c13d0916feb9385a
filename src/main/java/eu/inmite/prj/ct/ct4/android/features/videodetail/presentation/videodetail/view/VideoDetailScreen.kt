/*
 * Shows the video detail screen from two streams: the view model's screen state and the app-wide
 * state. The load state of the video detail picks what the body shows. The top bar gets a share
 * action that fades in only once the data is Loaded and a video is present. The body sits inside
 * pull-to-refresh, which calls forceRefresh, while the retry buttons call fetchData. A Crossfade
 * switches between a loading placeholder padded by window size, the content with reminders taken
 * from the app state, and two error views.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.VideoDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ToolbarIcon
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessageWithTryAgain
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The view model and app state manager are injected through Koin by default, so callers normally
 * pass only the navigation controller; tests or previews can supply their own instances.
 */
@Composable
internal fun VideoDetailScreen(
    standardNavController: StandardNavController,
    viewModel: VideoDetailViewModel = koinViewModel(),
    appStateManager: AppStateManager = koinInject(),
) {
    // Both streams are collected with lifecycle awareness, so collection pauses while the screen
    // is below STARTED and each new value recomposes the screen.
    val state = viewModel.screenStateStream.collectAsStateWithLifecycle()
    val appState = appStateManager.appStateStream.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // The navigator is built from the current context and handed to the content so it can open
    // other destinations.
    val navigator = standardNavController.asNavigator(context)

    // Reminders come from the app-wide state rather than from the video detail state, so they
    // update independently of the video reload.
    val remindersList = appState.value.remindersList

    Scaffold(
        topBar = {
            Ct4CommonTopAppBar(
                title = "",
                actions = {
                    AnimatedVisibility(
                        visible = state.value.videoDetailData is State.Loaded,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // The data is read again inside the visibility block, so Loaded with null
                        // data or a null video shows no share icon even though the fade-in still
                        // runs.
                        val videoDefinition = state.value.videoDetailData.data?.video
                        if (videoDefinition != null) {
                            ToolbarIcon(
                                iconResId = R.drawable.ic_share,
                                contentDescription = stringResource(R.string.general_share),
                                onClick = {
                                    val sendIntent: Intent = Intent().apply {
                                        // The result is a plain-text ACTION_SEND intent that
                                        // carries the share URL, wrapped in a chooser with no
                                        // title so the system lets the user pick a target app.
                                        action = Intent.ACTION_SEND
                                        putExtra(Intent.EXTRA_TEXT, videoDefinition.getShareUrl(context))
                                        type = "text/plain"
                                    }
                                    val shareIntent = Intent.createChooser(sendIntent, null)
                                    context.startActivity(shareIntent)
                                },
                                modifier = Modifier
                            )
                        }
                    }
                },
                hasNavigateBack = true,
                navController = standardNavController.navController
            )
        },
        content = { padding ->

            val bottomPadding = padding.calculateBottomPadding()
            val topPadding = padding.calculateTopPadding()

            ComponentSupportViews(
                viewModel = viewModel as BaseComponentViewModel<ComponentScreenState>,
                state = state.value,
                bottomPadding = bottomPadding,
            )

            PullToRefreshBoxWithIndicator(
                isRefreshing = state.value.isRefreshing,
                onRefresh = { viewModel.forceRefresh() },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = topPadding, bottom = bottomPadding),
            ) {
                // Crossfade animates whenever the load state object changes, so going from Loading
                // to Loaded, or back during a refresh, fades between the placeholder and the
                // content.
                Crossfade(
                    targetState = state.value.videoDetailData,
                    modifier = Modifier.fillMaxSize(),
                    label = "VideoDetailScreenCrossfade",
                ) { videoDetailDataState ->
                    when (videoDetailDataState) {
                        // Idle and Loading both show the placeholder, so the screen never appears
                        // empty before the first fetch starts.
                        State.Idle, is State.Loading -> {
                            // Horizontal padding grows with the window size class. Compact gets
                            // none, Medium gets the expanded standard padding, and Expanded gets
                            // the tablet landscape padding, which keeps the placeholder aligned
                            // with the real content on wider screens.
                            val contentPadding = when (CtTheme.windowSize) {
                                WindowSize.Compact -> PaddingValues(0.dp)
                                WindowSize.Medium -> PaddingValues(
                                    horizontal = UiDimens.STANDARD_HORIZONTAL_PADDING_EXPANDED
                                )
                                WindowSize.Expanded -> PaddingValues(
                                    horizontal = UiDimens.END_PADDING_TABLET_COMPONENT_LANDSCAPE
                                )
                            }

                            VideoDetailScreenLoading(
                                modifier = Modifier.padding(contentPadding),
                                isTablet = context.isTablet()
                            )
                        }
                        is State.Loaded -> {
                            // A Loaded state may still carry null data. That case shows a generic
                            // full-screen error with a retry instead of the content.
                            val videoDetailData = videoDetailDataState.data
                            if (videoDetailData != null)
                                VideoDetailScreenContent(
                                    videoDetail = videoDetailData,
                                    viewModel = viewModel,
                                    standardNavigator = navigator,
                                    reminders = remindersList,
                                )
                            else  CommonErrorFullScreenMessageWithTryAgain(
                                modifier = Modifier.fillMaxSize(),
                                onTryAgainClick = { viewModel.fetchData() }
                            )
                        }

                        is State.Error -> {
                            // The Error state passes the error itself to the shared error
                            // component. That component gets a retry that calls fetchData and a
                            // callback that sends analytics events through the view model.
                            CommonErrorHandlingComponent(
                                modifier = Modifier.fillMaxSize(),
                                error = videoDetailDataState.error,
                                onTryAgainClick = { viewModel.fetchData() },
                                analyticsOnErrorLog = { event -> viewModel.logEvent(event) },
                            )
                        }
                    }
                }

            }
        }
    )
}
