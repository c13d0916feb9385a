package eu.inmite.prj.ct.ct4.android

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldLayout
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.shared.core.data.State as DataState
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MenuDestination
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardStartDestinationArg
import eu.inmite.prj.ct.ct4.android.shared.player.presentation.CtPlayerFullscreenActivity
import eu.inmite.prj.ct.ct4.android.shared.player.presentation.CtPlayerViewModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.navigation.getBarMenuColors
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.AttachmentPermissionHandler
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.RatingDialogHelper
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import timber.log.Timber

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MainScreen(
    parentNavController: NavController,
    playerViewModel: CtPlayerViewModel = koinViewModel(),
    appStateManager: AppStateManager = koinInject(),
    standardStartDestinationArg: StandardStartDestinationArg,
    ratingDialogHelper: RatingDialogHelper = koinInject(),
) {
    val menuDestinations = listOf(
        MenuDestination.Homepage,
        MenuDestination.Flash,
        MenuDestination.Live,
        MenuDestination.Media,
        MenuDestination.My,
    )
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination
    val menuColors = getBarMenuColors()
    // Show NavigationRail only for Expanded screens
    val suiteType = if (CtTheme.windowSize == WindowSize.Expanded) {
        NavigationSuiteType.NavigationRail
    } else {
        NavigationSuiteType.NavigationBar
    }
    // SHARED APP STATE
    val appState = appStateManager.appStateStream.collectAsState().value
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val activity = context as? Activity
    val snackbarHostState = remember { SnackbarHostState() }

    // Bottom sheet visibility state and lock
    val sheetValue = remember { mutableStateOf<SheetValue>(SheetValue.Hidden) }
    val allowHide = remember { mutableStateOf(false) }

    // Create sheet state first and reuse it for the scaffold state
    val sheetState = rememberStandardBottomSheetState(
        initialValue = sheetValue.value,
        confirmValueChange = { newValue -> if (newValue == SheetValue.Hidden) allowHide.value else true },
        skipHiddenState = false
    )
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    // Snackbar effect for app state changes
    LaunchedEffect(appState.showSnackBar) {
        // The job runs in the composition scope, so clearing showSnackBar restarts this effect
        // without cancelling the visible snackbar. cleanSnackbar runs whenever the job ends,
        // including when there was no model to show.
        scope.launch {
            appState.showSnackBar?.let { snackbarModel ->
                snackbarHostState.showSnackbar(
                    message = snackbarModel.message,
                    actionLabel = snackbarModel.urlLabel
                )
            }
        }.invokeOnCompletion { appStateManager.cleanSnackbar() }
    }
    LaunchedEffect(appState.requestRatingDialog) {
        if (appState.requestRatingDialog) {
            showRatingDialog(ratingDialogHelper, activity)
            // Resetting the flag lets a later request switch it back to true and restart this
            // effect.
            appStateManager.clearRequestRatingDialog()
        }
    }
    val audioPlayerData = appStateManager.appStateStream.collectAsState().value.audioPlayerData

    // Render bottom sheet based on audio player visibility.
    // Only expand/hide when audioPlayerData appears/disappears, so the user's gestures are not overridden.
    LaunchedEffect(audioPlayerData) {
        if (audioPlayerData != null) {
            // allowHide must change before the sheet is moved. hide() goes through
            // confirmValueChange, and it would be refused if the flag were still false.
            allowHide.value = false
            // If currently hidden, show the collapsed state; if already open, keep current position
            val current = scaffoldState.bottomSheetState.currentValue
            if (current == SheetValue.Hidden) {
                scaffoldState.bottomSheetState.partialExpand()
            }
        } else {
            allowHide.value = true
            scaffoldState.bottomSheetState.hide()
        }
    }

    // Deep link handling
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(Unit) {
        // Links are collected only while the lifecycle is at least STARTED. The link is cleared
        // after navigating so the same one is not applied twice.
        appStateManager.pendingDeepLink
            .filterNotNull()
            .flowWithLifecycle(lifecycle)
            .collect { deepLink ->
                navController.navigate(deepLink)
                appStateManager.clearPendingDeepLink()
            }
    }

    // False when there is no back stack entry or the argument is absent, so the menu stays hidden
    // by default.
    val hasMenu = backStackEntry?.arguments?.getBoolean("hasMenu") ?: false

    // Calculate padding for content when menu is visible
    val menuHeight = 80.dp
    // Add the navigation bar height to page content only when the menu is shown and no NavigationRail is used
    val navigationBarHeight = if (hasMenu && CtTheme.windowSize != WindowSize.Expanded) menuHeight else 0.dp
    // Determine if we're playing a LIVE video by checking the player's MediaType.
    val isLiveVideo = MediaType.VOD != (playerViewModel.screenStateStream
        .collectAsState(initial = DataState.Idle).value.data?.videoInput?.mediaType)

    val miniplayerHeight = if(isLiveVideo) {
        72.dp
    } else {
        menuHeight
        }

    // Example: VOD with the menu shown on a non-Expanded screen gives 80dp + 80dp = 160dp. A live
    // stream on an Expanded screen gives 72dp + 0dp.
    val bottomPadding = miniplayerHeight + navigationBarHeight
    // Offsets for exact alignment between miniplayer and bottom menu (use actual dp height of bottomPadding)
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp
    val screenHeightPx = with(density) { screenHeightDp.toPx() }
    val bottomPaddingPx = with(density) { bottomPadding.toPx() }

    // Observe sheet offset changes via snapshotFlow so we update when the sheet moves.
    val sheetOffsetState = remember { mutableStateOf<Float?>(null) }
    LaunchedEffect(sheetState) {
        // requireOffset() throws until the sheet has been laid out. runCatching turns that into
        // null, and mapNotNull drops it, so the last known offset is kept.
        snapshotFlow { runCatching { sheetState.requireOffset() }.getOrNull() }
            .mapNotNull { it }
            .collect { sheetOffsetState.value = it }
    }

    // Before any offset is known, the sheet is assumed docked: its top sits bottomPadding above
    // the bottom of the screen.
    val sheetOffset = sheetOffsetState.value ?: (screenHeightPx - bottomPaddingPx)

    // Calculate normalized position (0.0 = docked, 1.0 = fully expanded)
    val miniplayerFraction = remember(sheetOffset, screenHeightPx, bottomPaddingPx) {
        derivedStateOf {
            // Only consider the sheet 'moving into expanded' as expanding when it's currently Expanded or targeting Expanded.
            // During PartiallyExpanded drags the offset will also move, but we shouldn't start the expanding animation until reaching full screen.
            val isExpanding = sheetState.currentValue == SheetValue.Expanded || sheetState.targetValue == SheetValue.Expanded
            when {
                // Drags between Hidden and PartiallyExpanded also move the offset. They still
                // report 0, so the menu and cover stay put until the sheet heads for Expanded.
                !isExpanding -> 0f
                else -> {
                    // Example: 800dp screen at density 2 gives 1600px, and bottomPadding of 160dp
                    // gives 320px, so max is 1280. An offset of 640 then gives 0.5, and an offset
                    // of 0 gives 1.0.
                    val max = (screenHeightPx - bottomPaddingPx).coerceAtLeast(0f)
                    // The range is kept at least 1 so the division never hits zero when the
                    // padding fills the screen.
                    val range = (max - 0f).coerceAtLeast(1f)
                    ((max - sheetOffset) / range).coerceIn(0f, 1f)
                }
            }
        }
    }

    // Attachment permission handler at the MainScreen level, available on any destination.
    AttachmentPermissionHandler()

    // Observe videoToBePlayedData state to launch the player Activity
    val videoToBePlayedData = appState.videoToBePlayedData

    LaunchedEffect(videoToBePlayedData) {
        videoToBePlayedData?.let { playData ->
            // First, stop the audio-only service
            val stopIntent = Intent(context, PlaybackServiceForAudioOnly::class.java).apply {
                action = PlaybackServiceForAudioOnly.STOP_ACTION
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent slot each
            // time, rather than creating a new one per launch.
            val stopPendingIntent = PendingIntent.getService(
                context,
                0,
                stopIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            
            // A cancelled PendingIntent is only logged. The miniplayer is still closed and the
            // video still launched.
            try {
                stopPendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                Timber.e("Stop audio", "Failed to send PendingIntent: ${e.message}")
            }
            // Close mini-player
            appStateManager.closeAudioOnlyPlayer()

            // Then, launch the video player activity
            CtPlayerFullscreenActivity.launch(
                launcher = (activity as MainActivity).videoActivityLauncher,
                context = context,
                videoId = playData.videoId,
                startPositionMs = playData.videoPositionMs,
                manager = appStateManager,
            )

            // Reset the state in AppStateManager
            appStateManager.clearVideoToBePlayedState()
        }
    }
    // END SHARED APP STATE
    // MAIN CONTENT ROOT
    Box(
        Modifier
            .fillMaxSize()
            .background(CtTheme.colors.bg)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        if (suiteType == NavigationSuiteType.NavigationRail) {
            NavigationSuiteScaffoldLayout(
                navigationSuite = {
                    navigationRailContent(
                        hasMenu = hasMenu,
                        navigationBarHeight = 72.dp,
                        miniplayerFraction = miniplayerFraction,
                        navController = navController,
                        menuDestinations = menuDestinations
                    )
                },
                layoutType = suiteType
            ) {
                MainContent(
                    scaffoldState = scaffoldState,
                    bottomPadding = bottomPadding,
                    screenWidth = screenWidthDp,
                    audioPlayerData = audioPlayerData,
                    hasMenu = hasMenu,
                    menuHeight = menuHeight,
                    miniplayerFraction = miniplayerFraction,
                    scope = scope,
                    playerViewModel = playerViewModel,
                    appStateManager = appStateManager,
                    activity = activity,
                    navigationBarHeight = navigationBarHeight,
                    snackbarHostState = snackbarHostState,
                    appState = appState,
                    standardStartDestinationArg = standardStartDestinationArg,
                    navController = navController,
                    parentNavController = parentNavController,
                    sheetState = sheetState,
                    context = context,
                )
            }
        } else {
            // MAIN CONTENT
            MainContent(
                scaffoldState = scaffoldState,
                bottomPadding = bottomPadding,
                screenWidth = screenWidthDp,
                audioPlayerData = audioPlayerData,
                hasMenu = hasMenu,
                menuHeight = menuHeight,
                miniplayerFraction = miniplayerFraction,
                scope = scope,
                playerViewModel = playerViewModel,
                appStateManager = appStateManager,
                activity = activity,
                navigationBarHeight = navigationBarHeight,
                snackbarHostState = snackbarHostState,
                appState = appState,
                standardStartDestinationArg = standardStartDestinationArg,
                navController = navController,
                parentNavController = parentNavController,
                sheetState = sheetState,
                context = context,
            )

            // Check if we're playing a LIVE video by examining the player's MediaType.
            // If it's not VOD, we treat it as LIVE for UI purposes.
            val isLiveVideo = MediaType.VOD != (playerViewModel.screenStateStream
                .collectAsState(initial = DataState.Idle).value.data?.videoInput?.mediaType)
            val coverHeight = if (isLiveVideo) 72.dp else menuHeight

            // BACKGROUND COVER: Cover the navigation bar area behind the docked miniplayer
            if (hasMenu && audioPlayerData != null && sheetState.currentValue != SheetValue.Hidden && sheetState.currentValue != SheetValue.Expanded) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(coverHeight)
                        .offset(y = navigationBarHeight - 12.dp)
                        .graphicsLayer {
                            // Reading the fraction inside graphicsLayer applies alpha at draw
                            // time, so sheet drags don't recompose this Box.
                            alpha = 1f - miniplayerFraction.value
                        }
                        .background(CtTheme.colors.bg)
                )
            }

            // ABSOLUTELY MENU
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = menuHeight * miniplayerFraction.value)
                    .graphicsLayer {
                        alpha = 1f - miniplayerFraction.value
                    }
            ) {
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    AnimatedVisibility(
                        visible = hasMenu,
                        enter = slideInVertically { it },
                        exit = slideOutVertically { it }
                    ) {
                        animatedMenu(
                            suiteType = suiteType,
                            navController = navController,
                            currentDestination = currentDestination,
                            colors = menuColors,
                            menuDestinations = menuDestinations
                        )
                    }
                }
            }
        }
    }
}
