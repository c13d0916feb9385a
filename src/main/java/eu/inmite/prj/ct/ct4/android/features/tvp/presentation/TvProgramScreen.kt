/*
 * Renders one day of the TV programme from TvProgramViewModel's state: a date selector, then a
 * loading screen, an error screen with retry, or a pull-to-refresh list of program items. Flags in
 * the state trigger one-off actions. requestNotificationPermission launches the POST_NOTIFICATIONS
 * request and sends its result back to the view model. showReminderDialog shows the reminder
 * dialog for selectedProgramForReminder. Callbacks are handler classes remembered per view model,
 * so they stay the same instance across recompositions. A lifecycle observer calls
 * refreshUIForToday on resume, and each newly loaded list runs ScrollToCurrentProgramEffect with
 * the view model's current index.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components.ReminderDialog
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components.TvProgramDateSelector
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessageWithTryAgain
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The TV programme of one day: the date selector, the day's broadcasts with play and reminder
 * actions, and the reminder dialog.
 */
@Composable
fun TvProgramScreen(
    navController: StandardNavController,
    viewModel: TvProgramViewModel = koinViewModel(),
    appStateManager: AppStateManager = koinInject(),
) {
    val context = LocalContext.current
    // Kept as the State holder, not only its value, because the holder itself is handed to
    // ProgramItemContent below.
    val screenStateDelegate = viewModel.screenStateStream.collectAsState()
    val screenState = screenStateDelegate.value
    val appState = appStateManager.appStateStream.collectAsState().value
    // Remembered at screen level rather than inside the Loaded branch, so the scroll position
    // survives a pass through loading or error while the screen stays composed.
    val listState = rememberLazyListState()

    // The launcher is registered on every composition regardless of state; a refusal and a grant
    // each go to their own view model call.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.onNotificationPermissionGranted() else viewModel.onNotificationPermissionDenied()
    }
    // Keyed on the flag, so the request is launched when the flag becomes true or when the screen
    // enters composition with it already true; recompositions while it stays true do not launch it
    // again.
    LaunchedEffect(screenState.requestNotificationPermission) {
        if (screenState.requestNotificationPermission) permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    // Live markers and progress are recomputed whenever the screen comes back to the foreground.
    val lifecycleOwner = LocalLifecycleOwner.current
    // When the observer is added to a lifecycle that is already resumed, LifecycleRegistry replays
    // events up to ON_RESUME, so refreshUIForToday also runs right after the first composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshUIForToday()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // This must be the block's final value; its dispose runs when lifecycleOwner changes or
        // the screen leaves composition.
        ObserverDisposable(lifecycleOwner, observer)
    }

    // programStart is null when no program is selected, and the dialog receives that null as is.
    if (screenState.showReminderDialog) {
        ReminderDialog(
            onDismiss = remember(viewModel) { ReminderDialogDismissHandler(viewModel) },
            onReminderTypeSelected = { viewModel.onReminderTypeSelected(it, context) },
            programStart = screenState.selectedProgramForReminder?.startTime,
        )
    }

    Scaffold(
        topBar = {
            Ct4CommonTopAppBar(
                title = stringResource(R.string.tv_program),
                hasNavigateBack = true,
                navController = navController.navController,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CtTheme.colors.bg)
                .padding(paddingValues)
        ) {
            TvProgramDateSelector(
                selectedDate = screenState.date,
                onDateChanged = remember(viewModel) { DateChangeHandler(viewModel) },
                onPreviousDay = remember(viewModel) { PreviousDayHandler(viewModel) },
                onNextDay = remember(viewModel) { NextDayHandler(viewModel) },
            )
            // Idle is treated like Loading, so the loading screen also shows before the first
            // request. Retry from the error screen and pull-to-refresh share RefreshHandler.
            when (val tvProgram = screenState.tvProgram) {
                is State.Loading, State.Idle -> CommonLoadingFullScreen()
                is State.Error -> CommonErrorFullScreenMessageWithTryAgain(
                    modifier = Modifier,
                    message = stringResource(R.string.tvp_error),
                    onTryAgainClick = remember(viewModel) { RefreshHandler(viewModel) },
                )
                is State.Loaded -> {
                    val items = tvProgram.data.program
                    // Effect keys are compared with equals, so a refresh that returns an equal
                    // list does not run the scroll again; the index is read from the view model at
                    // the moment the effect starts.
                    LaunchedEffect(items) {
                        ScrollToCurrentProgramEffect(viewModel.getCurrentProgramIndex(), listState)(this)
                    }
                    // Called from a plain lambda: the class has no Function4 bridge for LazyColumn to call.
                    val programItemContent = ProgramItemContent(items, viewModel, appState, context, appStateManager, screenStateDelegate)
                    // The refresh indicator follows isForceRefreshing, not the tvProgram state, so
                    // the list stays composed while a pull refresh is shown.
                    PullToRefreshBox(
                        isRefreshing = screenState.isForceRefreshing,
                        onRefresh = remember(viewModel) { RefreshHandler(viewModel) },
                    ) {
                        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                            // No key is given, so items are identified by their position; content
                            // types come from ItemContentTypeLookup over the same list.
                            items(
                                count = items.size,
                                contentType = ItemContentTypeLookup(NullItemKey, items),
                                itemContent = { index -> programItemContent(this, index) },
                            )
                        }
                    }
                }
            }
        }
    }
}
