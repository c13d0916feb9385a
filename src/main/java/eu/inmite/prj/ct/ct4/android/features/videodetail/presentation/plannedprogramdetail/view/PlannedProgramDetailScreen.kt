/*
 * Renders the detail screen for a planned program from two lifecycle-aware streams: the view
 * model's screen state and the app-wide state that holds the list of reminders. The top bar gets a
 * reminder toggle and a share action, and both fade in only once the program data is loaded. The
 * body crossfades between the loaded content, an error view and a loading skeleton, all inside a
 * pull-to-refresh box that calls forceRefresh. Clicks, retries and refreshes go back to the view
 * model, which publishes new state through the same stream.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.view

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model.PlannedProgramDetailData
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.PlannedProgramDetailViewModel
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view.VideoDetailScreenLoading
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
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model and the app state manager default to Koin lookups, so callers normally pass only
 * the navigation controller.
 */
@Composable
fun PlannedProgramDetailScreen(
    standardNavController: StandardNavController,
    viewModel: PlannedProgramDetailViewModel = koinViewModel(),
    appStateManager: AppStateManager = koinInject()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops observing updates when it is in the background.
    val state by viewModel.screenStateStream.collectAsStateWithLifecycle()
    val appState by appStateManager.appStateStream.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val navigator = standardNavController.asNavigator(context)
    // The reminders come from the shared app state, not the screen state, so the bell icon and the
    // content recompose whenever any reminder changes, even when this program's data stays the
    // same.
    val remindersList = appState.remindersList


    Scaffold(
        topBar = {
            Ct4CommonTopAppBar(
                title = "",
                actions = {
                    AnimatedVisibility(
                        visible = state.plannedProgramData is State.Loaded,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        (state.plannedProgramData.data as? PlannedProgramDetailData)?.plannedProgram?.let { record ->
                            if (!record.isLive && !record.isPastRecord) {
                                /**
                                 * A match compares each reminder's programId with the string form
                                 * of the record id, so a record whose id prints as "42" matches a
                                 * reminder with programId "42".
                                 */
                                val reminderExists = remindersList.any { it.programId == record.id.toString() }

                                /**
                                 * The icon and its accessibility description both depend on
                                 * reminderExists, so the two always describe the same reminder
                                 * state.
                                 */
                                val icon =
                                    if (reminderExists) R.drawable.ic_notification_solid else R.drawable.ic_notification_outline
                                val desc =
                                    if (reminderExists) stringResource(R.string.tvp_reminder_set) else stringResource(
                                        R.string.tvp_set_reminder
                                    )
                                /**
                                 * The record and the context go to the view model, which decides
                                 * what the click does with the reminder; the icon updates only
                                 * once the app state's reminder list changes.
                                 */
                                val onClick: () -> Unit = {
                                    viewModel.onSetProgramReminderClick(record, context)
                                }
                                ToolbarIcon(
                                    iconResId = icon,
                                    contentDescription = desc,
                                    onClick = onClick,
                                    modifier = Modifier
                                )
                            }
                        }
                    }

                    AnimatedVisibility(
                        visible = state.plannedProgramData is State.Loaded,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        (state.plannedProgramData.data as? PlannedProgramDetailData)?.plannedProgram?.let { record ->
                            val icon = R.drawable.ic_share
                            // The share action has no live or past filter, so it appears for any
                            // loaded record, unlike the reminder action above.
                            val desc = stringResource(R.string.general_share)
                            // The share URL is looked up when the button is clicked, not during
                            // composition; if it is null, the click does nothing.
                            val onClick: () -> Unit = {
                                if (record.getShareUrl(context) != null) {
                                    // A plain-text ACTION_SEND intent carries the URL as
                                    // EXTRA_TEXT, so any app that accepts shared text can receive
                                    // it.
                                    val sendIntent: Intent = Intent().apply {
                                        action = Intent.ACTION_SEND
                                        putExtra(Intent.EXTRA_TEXT, record.getShareUrl(context))
                                        type = "text/plain"
                                    }

                                    // A chooser with a null title shows the system share sheet
                                    // with its default heading, instead of opening a default app
                                    // directly.
                                    context.startActivity(
                                        Intent.createChooser(
                                            sendIntent,
                                            null
                                        )
                                    )
                                }
                            }
                            ToolbarIcon(
                                iconResId = icon,
                                contentDescription = desc,
                                onClick = onClick
                            )
                        }
                    }
                },
                true,
                navController = standardNavController.navController
            )
        }
    ) { paddings ->

        ComponentSupportViews(
            viewModel = viewModel as BaseComponentViewModel<ComponentScreenState>,
            state = state,
            bottomPadding = paddings.calculateBottomPadding()
        )

        // The crossfade is keyed on the whole plannedProgramData value, so any change to that
        // state, such as Loading becoming Loaded, animates between branches. The pull-to-refresh
        // box sits inside every branch, so refresh also works from the error and loading views.
        Crossfade(
            targetState = state.plannedProgramData,
            modifier = Modifier
                .padding(paddings)
                .fillMaxSize(), label = "PlannedProgramScreenCrossfade"
        ) { plannedProgramState ->
            PullToRefreshBoxWithIndicator(
                modifier = Modifier.fillMaxSize(),
                isRefreshing = state.isRefreshing,
                onRefresh = viewModel::forceRefresh
            ) {
                when (plannedProgramState) {
                    is State.Loaded -> {
                        // A Loaded state whose data is null does not render empty content; it
                        // falls through to the full-screen error with a try-again button.
                        plannedProgramState.data?.let {
                            PlannedProgramDetailScreenContent(
                                data = it,
                                viewModel = viewModel,
                                standardNavigator = navigator,
                                appStateManager = appStateManager,
                                reminders = remindersList,
                            )
                        } ?: run {
                            // Retrying here calls fetchData, while pulling to refresh calls
                            // forceRefresh.
                            CommonErrorFullScreenMessageWithTryAgain(
                                modifier = Modifier.fillMaxSize(),
                                onTryAgainClick = { viewModel.fetchData() }
                            )
                        }
                    }

                    is State.Error -> {
                        // The error component gets the concrete error to choose its message, and a
                        // callback that routes error analytics through the view model's logEvent.
                        CommonErrorHandlingComponent(
                            modifier = Modifier.fillMaxSize(),
                            error = plannedProgramState.error,
                            onTryAgainClick = { viewModel.fetchData() },
                            analyticsOnErrorLog = { viewModel.logEvent(it) }
                        )
                    }

                    // Idle and Loading both show the same skeleton, so the screen never appears
                    // blank before the first fetch.
                    State.Idle, is State.Loading -> {
                        // This local paddings shadows the Scaffold's value, which the Crossfade
                        // modifier has already applied. It adds only a horizontal inset for the
                        // skeleton: none on compact windows, wider on medium and expanded ones.
                        val paddings = when (CtTheme.windowSize) {
                            WindowSize.Compact -> PaddingValues(0.dp)
                            WindowSize.Medium -> PaddingValues(horizontal = UiDimens.STANDARD_HORIZONTAL_PADDING_EXPANDED)
                            WindowSize.Expanded -> PaddingValues(horizontal = UiDimens.END_PADDING_TABLET_COMPONENT_LANDSCAPE)
                        }
                        // The tablet flag comes from the context, separate from the window-size
                        // class, so the skeleton layout and its padding can depend on different
                        // signals.
                        VideoDetailScreenLoading(
                            Modifier.padding(paddings),
                            context.isTablet()
                        )
                    }
                }
            }
        }
    }
}
