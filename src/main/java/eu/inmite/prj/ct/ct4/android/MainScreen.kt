/*
 * Builds the app's main Compose screen: a navigation bar or rail around a bottom-sheet scaffold
 * whose sheet holds an audio-only mini player that the user can drag up to full screen. MainScreen
 * collects the shared AppState from AppStateManager and turns its one-shot requests into effects:
 * snackbar, rating dialog, pending deep link and video to be played. Each request is cleared on
 * the manager once it has been handled. MainScreen also derives the sheet's peek height from the
 * menu and mini player heights and tracks the sheet's pixel offset. It maps that offset to a 0..1
 * fraction that slides and fades the menu or rail as the sheet expands. MainContent passes the
 * sheet, the snackbar slot and MainContentLayout to BottomSheetScaffold, and AudioSheetContent
 * loads the audio playlist into CtPlayerViewModel and draws a loading, player or error state.
 */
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
import androidx.compose.ui.unit.times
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
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.SnackbarWithIcon
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppState
import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.SheetState
import eu.inmite.prj.ct.ct4.android.shared.ktx.bottomMenuPadding
import eu.inmite.prj.ct.ct4.android.shared.navigation.StandardAppNavHost
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToCookiesMain
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.CookiesDialog
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuite
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItemColors
import androidx.navigation.NavDestination
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.InAppMessage
import eu.inmite.prj.ct.ct4.android.shared.presentation.navigation.NavigationMenuItems
import eu.inmite.prj.ct.ct4.android.shared.presentation.navigation.NavigationRailMenu
import eu.inmite.prj.ct.ct4.android.ui.theme.InvertedColorMode
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.handleDeeplinkEvent
import eu.inmite.prj.ct.ct4.android.utils.urlhandler.UrlHandlerFactory
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.setValue
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.presentation.AnimationUISet
import cz.alvivel.ivysilani.player.presentation.AudioPlayerExpandable
import cz.alvivel.ivysilani.player.presentation.AudioPlayerNavigation
import cz.alvivel.ivysilani.player.presentation.VideoPlayerNavigation
import cz.alvivel.ivysilani.player.presentation.model.AudioPlayerUiSettings
import cz.alvivel.ivysilani.player.util.rememberWindowSizeClass
import eu.inmite.prj.ct.ct4.android.shared.player.analytics.CtSportAnalyticsCollector
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoInput
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.withInitialPosition
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.shimmerEffect

/**
 * Root of the main screen. parentNavController is handed to the navigation host, while an inner
 * controller drives the menu destinations. A single SheetState is created here and shared by the
 * scaffold, the audio-visibility effect and the offset observer, so all three read the same drag
 * position.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MainScreen(
    parentNavController: NavController,
    playerViewModel: CtPlayerViewModel = koinViewModel(),
    appStateManager: AppStateManager = koinInject(),
    standardStartDestinationArg: StandardStartDestinationArg,
    ratingDialogHelper: RatingDialogHelper = koinInject(),
) {
    // The five top-level menu destinations in display order; the same list is passed to the bar
    // and to the rail, so both menus always offer the same items.
    val menuDestinations = listOf(
        MenuDestination.Homepage,
        MenuDestination.Flash,
        MenuDestination.Live,
        MenuDestination.Media,
        MenuDestination.My,
    )
    // Inner controller for the tab content. Its current back stack entry decides whether the menu
    // is shown and which menu item is selected.
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Null until the navigation host has put an entry on the back stack; it is passed to the bar
    // items to mark the current destination.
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
    // Scope tied to this composition, used for the snackbar job and for the expand/collapse
    // lambdas of the sheet; its work is cancelled when MainScreen leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The safe cast yields null when the composition's context is not an Activity;
    // showRatingDialog then does nothing.
    val activity = context as? Activity
    // Remembered so the same host survives recomposition and a snackbar that is already showing is
    // not dropped.
    val snackbarHostState = remember { SnackbarHostState() }

    // Bottom sheet visibility state and lock
    val sheetValue = remember { mutableStateOf<SheetValue>(SheetValue.Hidden) }
    // Gate for the Hidden state. While it is false, confirmValueChange below refuses every move to
    // Hidden, so a swipe cannot dismiss the mini player while audio data exists. The audio effect
    // sets it to true only when the audio data disappears.
    val allowHide = remember { mutableStateOf(false) }

    // Create sheet state first and reuse it for the scaffold state
    val sheetState = rememberStandardBottomSheetState(
        initialValue = sheetValue.value,
        confirmValueChange = { newValue -> if (newValue == SheetValue.Hidden) allowHide.value else true },
        skipHiddenState = false
    )
    // skipHiddenState = false keeps Hidden as a reachable state so hide() can work; every target
    // other than Hidden is always accepted. For example, with allowHide false, a downward fling
    // from PartiallyExpanded toward Hidden is refused and the sheet stays docked.
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    // Snackbar effect for app state changes
    LaunchedEffect(appState.showSnackBar) {
        // The job runs on the composition scope, not on the effect, so a new snackbar key does not
        // cancel a snackbar that is already showing. invokeOnCompletion clears the model once
        // showSnackbar returns or is cancelled, so the same message is not shown twice. With a
        // null model the job finishes at once and cleanSnackbar still runs.
        scope.launch {
            appState.showSnackBar?.let { snackbarModel ->
                snackbarHostState.showSnackbar(
                    message = snackbarModel.message,
                )
            }
        }.invokeOnCompletion { appStateManager.cleanSnackbar() }
    }
    // Keyed on the flag. Clearing it right after showing the dialog sets it back to false, and the
    // rerun caused by that new key then skips the body.
    LaunchedEffect(appState.requestRatingDialog) {
        if (appState.requestRatingDialog) {
            showRatingDialog(ratingDialogHelper, activity)
            appStateManager.clearRequestRatingDialog()
        }
    }
    // Only the audio part of the state is kept here, so the sheet effect below restarts when that
    // part changes and not on every other state change.
    val audioPlayerData = appStateManager.appStateStream.collectAsState().value.audioPlayerData

    // Render bottom sheet based on audio player visibility.
    // Only expand/hide when audioPlayerData appears/disappears, so the user's gestures are not overridden.
    LaunchedEffect(audioPlayerData) {
        if (audioPlayerData != null) {
            // Locked before partialExpand, so once the mini player has appeared it cannot be
            // swiped away.
            allowHide.value = false
            // If currently hidden, show the collapsed state; if already open, keep current position
            val current = scaffoldState.bottomSheetState.currentValue
            // Checking the current value means a sheet that is already partially or fully expanded
            // keeps its position when a new track replaces the old one.
            if (current == SheetValue.Hidden) {
                scaffoldState.bottomSheetState.partialExpand()
            }
        } else {
            // Must be set before hide(); otherwise confirmValueChange would refuse the move to
            // Hidden and the sheet would stay visible with no audio.
            allowHide.value = true
            scaffoldState.bottomSheetState.hide()
        }
    }

    // Deep link handling
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, so the collection starts once for as long as MainScreen stays composed.
    // flowWithLifecycle collects only while the lifecycle is at least STARTED and resumes when it
    // returns to that state. filterNotNull skips the null value that the flow holds when no link
    // is pending.
    LaunchedEffect(Unit) {
        appStateManager.pendingDeepLink
            .filterNotNull()
            .flowWithLifecycle(lifecycle)
            .collect { deepLink ->
                StandardNavController(navController).handleDeeplinkEvent(deepLink)
                // Consumed after navigating, so the same link is not handled again when collection
                // restarts after the app returns to the foreground.
                appStateManager.consumeDeepLink()
            }
    }

    // Reads the boolean "hasMenu" argument of the current entry. A missing entry, a missing Bundle
    // or a missing key all give false, which hides the menu and removes its height from the
    // padding.
    val hasMenu = backStackEntry?.arguments?.getBoolean("hasMenu") ?: false

    // Calculate padding for content when menu is visible
    val menuHeight = 80.dp
    // Add the navigation bar height to page content only when the menu is shown and no NavigationRail is used
    val navigationBarHeight = if (hasMenu && CtTheme.windowSize != WindowSize.Expanded) menuHeight else 0.dp
    // Determine if we're playing a LIVE video by checking the player's MediaType.
    val isLiveVideo = MediaType.VOD != (playerViewModel.screenStateStream
        .collectAsState(initial = DataState.Idle).value.data?.videoInput?.mediaType)

    // A live mini player is 72 dp and a VOD one uses the 80 dp menu height. With no loaded player
    // state the media type is null, which counts as not VOD, so the height is 72 dp.
    val miniplayerHeight = if(isLiveVideo) {
        72.dp
    } else {
        menuHeight
        }

    // Peek height of the sheet: the mini player plus the bar under it. For example, VOD on a
    // compact screen with the menu gives 80 + 80 = 160 dp, and live on an expanded screen with the
    // rail gives 72 + 0 = 72 dp.
    val bottomPadding = miniplayerHeight + navigationBarHeight
    // Offsets for exact alignment between miniplayer and bottom menu (use actual dp height of bottomPadding)
    val density = LocalDensity.current
    // The configuration gives screen sizes in dp. They are converted to px because the sheet
    // reports its offset in pixels, measured from the top.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp
    val screenHeightPx = with(density) { screenHeightDp.toPx() }
    val bottomPaddingPx = with(density) { bottomPadding.toPx() }

    // Observe sheet offset changes via snapshotFlow so we update when the sheet moves.
    val sheetOffsetState = remember { mutableStateOf<Float?>(null) }
    // requireOffset throws until the sheet has been measured. runCatching turns that into null,
    // and mapNotNull drops it, so the state only ever holds real offsets. snapshotFlow re-reads
    // the offset whenever the sheet moves. The effect restarts if a new sheet state is supplied.
    LaunchedEffect(sheetState) {
        snapshotFlow { runCatching { sheetState.requireOffset() }.getOrNull() }
            .mapNotNull { it }
            .collect { sheetOffsetState.value = it }
    }

    // Before the first measured offset, the sheet is assumed to rest at its docked position. For
    // example, an 800 dp screen at density 2 gives 1600 px, and a 160 dp peek gives 320 px, so the
    // fallback is 1280 px.
    val sheetOffset = sheetOffsetState.value ?: (screenHeightPx - bottomPaddingPx)

    // Calculate normalized position (0.0 = docked, 1.0 = fully expanded)
    val miniplayerFraction = remember(sheetOffset, screenHeightPx, bottomPaddingPx) {
        // Recreated whenever the offset or sizes change. Inside, derivedStateOf also reads the
        // sheet's current and target values, so settling into or out of Expanded updates the
        // fraction even without a new offset.
        derivedStateOf {
            // Only consider the sheet 'moving into expanded' as expanding when it's currently Expanded or targeting Expanded.
            // During PartiallyExpanded drags the offset will also move, but we shouldn't start the expanding animation until reaching full screen.
            val isExpanding = sheetState.currentValue == SheetValue.Expanded || sheetState.targetValue == SheetValue.Expanded
            // For example, with max = 1600 − 320 = 1280 px, an offset of 1280 gives 0, an offset
            // of 640 gives 0.5, and an offset of 0 gives 1. The range is kept at least 1 px, so a
            // peek height that fills the whole screen cannot divide by zero.
            when {
                !isExpanding -> 0f
                else -> {
                    val max = (screenHeightPx - bottomPaddingPx).coerceAtLeast(0f)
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

    // The order matters. First the audio-only service is stopped, then the mini player is closed,
    // then the video activity opens. The request is cleared last, so each request launches the
    // player once and the effect's rerun on the cleared key does nothing.
    LaunchedEffect(videoToBePlayedData) {
        videoToBePlayedData?.let { playData ->
            // First, stop the audio-only service
            val stopIntent = Intent(context, PlaybackServiceForAudioOnly::class.java).apply {
                action = PlaybackServiceForAudioOnly.STOP_ACTION
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent slot each time
            // and updates the stored intent. An explicit mutability flag such as FLAG_IMMUTABLE is
            // required by recent Android versions.
            val stopPendingIntent = PendingIntent.getService(
                context,
                0,
                stopIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            
            // send throws CanceledException if the PendingIntent has been cancelled. The error is
            // logged and the flow continues, so the video player still opens.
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
                startTimeMs = playData.videoPositionMs,
                appStateManager = appStateManager,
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
        // On Expanded screens NavigationSuiteScaffoldLayout places the rail beside the content. On
        // other sizes the bar is drawn as an overlay at the bottom of this Box, so it can slide
        // and fade with the sheet independently of the content.
        if (suiteType == NavigationSuiteType.NavigationRail) {
            // The rail receives the same fraction as the bar. 72f is the width it slides by as the
            // sheet expands.
            NavigationSuiteScaffoldLayout(
                navigationSuite = {
                    mainScreenRailContent(
                        isTopLevel = hasMenu,
                        navRailWidth = 72f,
                        contentTransition = miniplayerFraction,
                        presetMainNavController = navController,
                        navigationMenuItems = menuDestinations
                    )
                },
                layoutType = suiteType
            ) {
                // Both branches pass identical arguments; isAudioVisible carries hasMenu, and
                // snackbarPadding carries the bar height, which is 0 dp when no bar is shown.
                MainContent(
                    scaffoldState = scaffoldState,
                    peekHeight = bottomPadding,
                    sheetMaxWidth = screenWidthDp,
                    audioData = audioPlayerData,
                    isAudioVisible = hasMenu,
                    expandedHeight = menuHeight,
                    sheetOffsetState = miniplayerFraction,
                    scope = scope,
                    model = playerViewModel,
                    manager = appStateManager,
                    activity = activity,
                    snackbarPadding = navigationBarHeight,
                    snackbarHostState = snackbarHostState,
                    appState = appState,
                    arg = standardStartDestinationArg,
                    navHostController = navController,
                    navController = parentNavController,
                    sheetState = sheetState,
                    context = context,
                )
            }
        } else {
            // MAIN CONTENT
            MainContent(
                scaffoldState = scaffoldState,
                peekHeight = bottomPadding,
                sheetMaxWidth = screenWidthDp,
                audioData = audioPlayerData,
                isAudioVisible = hasMenu,
                expandedHeight = menuHeight,
                sheetOffsetState = miniplayerFraction,
                scope = scope,
                model = playerViewModel,
                manager = appStateManager,
                activity = activity,
                snackbarPadding = navigationBarHeight,
                snackbarHostState = snackbarHostState,
                appState = appState,
                arg = standardStartDestinationArg,
                navHostController = navController,
                navController = parentNavController,
                sheetState = sheetState,
                context = context,
            )

            // Check if we're playing a LIVE video by examining the player's MediaType.
            // If it's not VOD, we treat it as LIVE for UI purposes.
            val isLiveVideo = MediaType.VOD != (playerViewModel.screenStateStream
                .collectAsState(initial = DataState.Idle).value.data?.videoInput?.mediaType)
            // Matches the mini player height computed in MainScreen: 72 dp for live, 80 dp
            // otherwise.
            val coverHeight = if (isLiveVideo) 72.dp else menuHeight

            // BACKGROUND COVER: Cover the navigation bar area behind the docked miniplayer
            if (hasMenu && audioPlayerData != null && sheetState.currentValue != SheetValue.Hidden && sheetState.currentValue != SheetValue.Expanded) {
                // Drawn only while the mini player is docked under a visible menu. It is shifted
                // down by the bar height minus 12 dp, which is 68 dp for an 80 dp bar. Its
                // background colour fills the strip behind the docked player, and it fades out
                // with the same fraction as the menu.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(coverHeight)
                        .offset(y = navigationBarHeight - 12.dp)
                        .graphicsLayer {
                            // At fraction 0 the cover is opaque; at fraction 1 it is fully
                            // transparent.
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
                        // Paired with the offset above. At fraction 0.5 the menu is pushed 40 dp
                        // down and drawn at half opacity; at fraction 1 it is 80 dp down and
                        // invisible.
                        alpha = 1f - miniplayerFraction.value
                    }
            ) {
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    // When hasMenu turns true the bar slides up from one full bar height below;
                    // when it turns false the bar slides back down.
                    AnimatedVisibility(
                        visible = hasMenu,
                        enter = slideInVertically { it },
                        exit = slideOutVertically { it }
                    ) {
                        // mainScreenSuiteContent is an extension on AnimatedVisibilityScope, so it
                        // can only be called inside this block.
                        mainScreenSuiteContent(
                            navSuiteType = suiteType,
                            presetMainNavController = navController,
                            destination = currentDestination,
                            itemColors = menuColors,
                            navigationMenuItems = menuDestinations
                        )
                    }
                }
            }
        }
    }
}

// Main content of the screen: the bottom sheet scaffold with the audio sheet, the snackbar host
// and the screen body.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MainContent(
	scaffoldState: BottomSheetScaffoldState,
	peekHeight: Dp,
	sheetMaxWidth: Dp,
	audioData: AppState.AudioPlayerData?,
	isAudioVisible: Boolean,
	expandedHeight: Dp,
	sheetOffsetState: State<Float>,
	scope: kotlinx.coroutines.CoroutineScope,
	model: CtPlayerViewModel,
	manager: AppStateManager,
	activity: android.app.Activity?,
	snackbarPadding: Dp,
	snackbarHostState: SnackbarHostState,
	appState: AppState,
	arg: StandardStartDestinationArg,
	navHostController: NavHostController,
	navController: NavController,
	sheetState: androidx.compose.material3.SheetState,
	context: android.content.Context,
) {
    // The sheet has a rectangular shape, a transparent container, no shadow and an empty drag
    // handle, so it draws nothing of its own and AudioSheet is all that is visible. The peek
    // height is the mini player plus bar height from MainScreen. The snackbar slot is supplied so
    // its padding can depend on the audio and menu state.
    BottomSheetScaffold(
        sheetContent = {
            AudioSheet(
                audioData = audioData,
                isAudioVisible = isAudioVisible,
                expandedHeight = expandedHeight,
                sheetOffsetState = sheetOffsetState,
                scaffoldState = scaffoldState,
                scope = scope,
                model = model,
                manager = manager,
                peekHeight = peekHeight,
                activity = activity,
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = peekHeight,
        sheetMaxWidth = sheetMaxWidth,
		sheetShape = RectangleShape,
		sheetContainerColor = Color.Transparent,
        sheetShadowElevation = 0.dp,
		sheetDragHandle = {},
		snackbarHost = {
			SnackbarSlot(
				audioData = audioData,
				isAudioVisible = isAudioVisible,
				snackbarPadding = snackbarPadding,
				snackbarHostState = snackbarHostState,
				appState = appState,
			)
		}
	) { paddingValues ->
		// Screen content
		MainContentLayout(
			startDestinationArg = arg,
			navController = navHostController,
			bottomMenuNavController = navController,
			bottomRowVisible = isAudioVisible,
			bottomSheetState = sheetState,
			miniPlayerHeight = peekHeight,
			contentMargin = snackbarPadding,
			state = appState,
			stateManager = manager,
			audioPlayerData = audioData,
			context = context,
		)
	}
}

/**
 * Draws nothing when no audio data is present, so an empty sheet has no content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AudioSheet(
	audioData: AppState.AudioPlayerData?,
	isAudioVisible: Boolean,
	expandedHeight: Dp,
	sheetOffsetState: State<Float>,
	scaffoldState: BottomSheetScaffoldState,
	scope: kotlinx.coroutines.CoroutineScope,
	model: CtPlayerViewModel,
	manager: AppStateManager,
	peekHeight: Dp,
	activity: android.app.Activity?,
) {
	audioData?.let {
		// The bottom padding reserves room for the bar overlay while docked and shrinks as the
		// sheet opens. With the menu and an 80 dp bar, fraction 0 gives 80 dp, 0.5 gives 40 dp and
		// 1 gives 0 dp. Without the menu there is no padding.
		Box(
			modifier = Modifier.padding(
				bottom = if (isAudioVisible)
					(1f - sheetOffsetState.value) * expandedHeight else 0.dp
			),
			contentAlignment = Alignment.TopStart,
		) {
			// currentValue changes only once the sheet has settled, so during a drag this keeps
			// the previous value.
			val isExpanded =
				scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded
			// Remembered per scope and sheet, so the lambda identities stay stable across
			// recompositions. launch is needed because expand and partialExpand are suspending
			// animations.
			val onExpand: () -> Unit = remember(scope, scaffoldState) {
				{ scope.launch { scaffoldState.bottomSheetState.expand() } }
			}
			val onCollapse: () -> Unit = remember(scope, scaffoldState) {
				{ scope.launch { scaffoldState.bottomSheetState.partialExpand() } }
			}
			
			// The arguments follow AudioSheetContent's parameter order. The audio track id goes in
			// as the video id, and the peek height goes in as the sheet's peek height.
			AudioSheetContent(
				isExpanded,
				onExpand,
				onCollapse,
				model,
				manager,
				audioData.audioTrackId,
				audioData.startTimeMs,
				peekHeight,
				activity!!,
				scaffoldState.bottomSheetState
			)
			
		}
	}
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SnackbarSlot(
	audioData: AppState.AudioPlayerData?,
	isAudioVisible: Boolean,
	snackbarPadding: Dp,
	snackbarHostState: SnackbarHostState,
	appState: AppState,
) {
	// With audio data the snackbar gets no extra padding. With the menu but no audio it is lifted
	// by the bar height. Otherwise it sits at the bottom with no padding.
	SnackbarHost(
		hostState = snackbarHostState,
		modifier = Modifier.padding(
			bottom = when {
				audioData != null -> 0.dp
				isAudioVisible -> snackbarPadding
				else -> 0.dp
			}
		),
	) {
		// The content renders the app state's own model instead of the SnackbarData passed to this
		// lambda. If that model is cleared while the host is still showing, the slot draws
		// nothing.
		appState.showSnackBar?.let { SnackbarWithIcon(it) }
	}
}

// Main screen content: navigation host, cookies consent dialog and in-app message overlay.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MainContentLayout(
    startDestinationArg: StandardStartDestinationArg,
    navController: NavHostController,
    bottomMenuNavController: NavController,
    bottomRowVisible: Boolean,
    bottomSheetState: SheetState,
    miniPlayerHeight: Dp,
    contentMargin: Dp,
    state: AppState,
    stateManager: AppStateManager,
    audioPlayerData: AppState.AudioPlayerData?,
    context: Context
) {
    // Later children draw on top: the navigation host first, then the cookies dialog, then the
    // in-app message. The host's bottom padding is 0 when the sheet is hidden; otherwise it is the
    // peek height minus the bar height, so content ends above the docked mini player. For example,
    // a 160 dp peek with an 80 dp bar gives 80 dp.
    Box(modifier = Modifier.fillMaxSize()) {

        // Main NavHost content
        StandardAppNavHost(
            startDestination = startDestinationArg.startingDestination,
            standardNavController = navController,
            parentNavController = bottomMenuNavController,
            modifier = Modifier
                .fillMaxSize()
                .background(CtTheme.colors.bg)
                .padding(bottom = if (bottomSheetState.currentValue == SheetValue.Hidden) 0.dp else (miniPlayerHeight - contentMargin))
        )

        // Cookies consent dialog, shown until consent is completed
        if (!state.cookiesConsentCompleted) {
            // LocalActivity can be null; in that case pressing back in the dialog does nothing.
            val activity = LocalActivity.current
            val standardNavController = StandardNavController(navController)
            // The dialog stays up until consent is completed in the app state. The settings path
            // declines all cookies first and then opens the cookie settings screen.
            CookiesDialog(
                onAcceptAll = { stateManager.acceptAllCookies() },
                onRejectAll = { stateManager.declineAllCookies() },
                onSettings = {
                    stateManager.declineAllCookies()
                    standardNavController.navigateToCookiesMain()
                },
                onBackPressed = {
                    activity?.finish()
                }
            )
        }

        // In-app message sits above the mini player, the navigation bar or the bottom menu
        val inAppMessage = state.inAppMessage
        // Shown only when a message exists, shouldHit accepts it for this context, the user has
        // not closed it, and onboarding is explicitly true; a null onboarding flag keeps it
        // hidden.
        AnimatedVisibility(
            visible = inAppMessage != null && inAppMessage.shouldHit(context)
                    && !state.inAppMessageClosed
                    && state.onboardingCompleted == true,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .then(
                    when {
                        // With audio the message sits one peek height up, above the mini player.
                        // Without a menu row it clears the system navigation bar insets. Otherwise
                        // bottomMenuPadding places it above the bottom menu.
                        audioPlayerData != null -> Modifier.padding(bottom = miniPlayerHeight)
                        !bottomRowVisible -> Modifier.windowInsetsPadding(WindowInsets.navigationBars)
                        else -> Modifier.bottomMenuPadding()
                    }
                ),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The arguments are positional: modifier, close callback, message, a no-op for link
            // analytics, and the inner navigation controller wrapped for navigation from the
            // message's link.
            InAppMessageComponent(
                Modifier,
                { stateManager.closeInAppMessage() },
                state.inAppMessage,
                {},
                StandardNavController(navController)
            )
        }
    }
}

/**
 * Rail variant of the menu, shown only for top-level destinations. It moves left and fades using
 * the same sheet fraction as the bar.
 */
@Composable
private fun mainScreenRailContent(
    isTopLevel: Boolean,
    navRailWidth: Float,
    contentTransition: State<Float>,
    presetMainNavController: NavHostController,
    navigationMenuItems: List<MenuDestination<*>>,
) {
    Box(
        modifier = Modifier
            .background(CtTheme.colors.bg),
        contentAlignment = Alignment.TopStart
    ) {
        // The size lambdas are remembered, so the same lambda instances are reused on every
        // recomposition.
        AnimatedVisibility(
            isTopLevel,
            enter = expandHorizontally(initialWidth = remember { { -it } }),
            exit = shrinkHorizontally(targetWidth = remember { { -it } }),
        ) {
            // The rail slides out to the left and fades as the content transition progresses.
            Box(
                modifier = Modifier
                    .offset(x = (-navRailWidth).dp * contentTransition.value)
                    .graphicsLayer {
                        // The alpha is paired with the x-offset above. With a 72 dp rail, fraction
                        // 0.5 shifts it 36 dp left at half opacity, and fraction 1 shifts it 72 dp
                        // left fully transparent.
                        alpha = 1f - contentTransition.value
                    }.background(CtTheme.colors.bg),
                contentAlignment = Alignment.TopStart
            ) {
                // NavigationRailMenu navigates through the inner controller, so tab switches stay
                // inside the main screen's navigation graph.
                NavigationRailMenu(
                    StandardNavController(presetMainNavController),
                    navigationMenuItems,
                )
            }
        }
    }
}

/**
 * Bar variant of the menu. The receiver ties it to the caller's AnimatedVisibility block.
 */
@Composable
private fun AnimatedVisibilityScope.mainScreenSuiteContent(
    navSuiteType: NavigationSuiteType,
    presetMainNavController: NavHostController,
    destination: NavDestination?,
    itemColors: NavigationSuiteItemColors,
    navigationMenuItems: List<MenuDestination<*>>,
) {
    Box(
        modifier = Modifier
            .background(CtTheme.colors.bg),
        contentAlignment = Alignment.TopStart
    ) {
        // The bar container colour is overridden to the theme background so it matches the
        // surrounding Box; the items and their selection come from NavigationMenuItems using the
        // current destination.
        NavigationSuite(
            layoutType = navSuiteType,
            colors = NavigationSuiteDefaults.colors(
                navigationBarContainerColor = CtTheme.colors.bg
            ),
            content = NavigationMenuItems(
                StandardNavController(presetMainNavController),
                destination,
                itemColors,
                navigationMenuItems,
            ),
        )
    }
}

@Composable
private fun InAppMessageComponent(
    modifier: Modifier,
    onCloseClick: () -> Unit,
    inAppMessage: InAppMessage?,
    analyticsOnLinkClick: (ItemInteractionEvent) -> Unit,
    standardNavController: StandardNavController,
) {
    // Draws nothing for a null message. The inverted colour mode applies only to this card.
    inAppMessage?.let {
        InvertedColorMode {
            // The same message is passed as both message and displayedMessage. The close lambda
            // only forwards to the caller.
            InAppMessageComponentContent(
                modifier = modifier,
                message = inAppMessage,
                onCloseClause = {
                    onCloseClick()
                },
                displayedMessage = inAppMessage,
                controller = standardNavController,
                onNavigate = analyticsOnLinkClick,
            )
        }
    }
}

// Content of the in-app message card: the message text, an optional close icon
// and an optional action button that opens the message's link.
@Composable
private fun InAppMessageComponentContent(
    modifier: Modifier,
    message: InAppMessage,
    onCloseClause: () -> Unit,
    displayedMessage: InAppMessage,
    controller: StandardNavController,
    onNavigate: (ItemInteractionEvent) -> Unit,
) {
    // Modifier order matters: the outer 16 dp padding comes before clip and background, so it acts
    // as a margin around the rounded card. The vertical 14 dp padding comes after, so it is inside
    // the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = CtTheme.colors.surface)
            .padding(vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The weight gives the text column all width left after the optional 24 dp close icon
            // and its padding, so long text never pushes the icon off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is capped to one ellipsized line, while the message body below has no
                // line limit.
                Text(
                    text = displayedMessage.title,
                    style = CtTheme.typography.body16semibold,
                    color = CtTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = displayedMessage.message,
                    modifier = Modifier.padding(top = 4.dp),
                    style = CtTheme.typography.body14regular,
                    color = CtTheme.colors.onSurface,
                )
            }

            // Without the close button the message can only be left through its action button, if
            // it has one.
            if (message.showCloseButton) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.general_close),
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .size(24.dp)
                        .clickable(
                            role = Role.Button,
                            onClick = onCloseClause,
                        ),
                    tint = CtTheme.colors.onBgDisabled,
                )
            }
        }

        Spacer(Modifier.height(10.dp))
        // The action row appears only when both the button text and the link are set; a message
        // with only one of them shows no action.
        if (message.buttonText != null && message.buttonLink != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                val context = LocalContext.current
                val navigator = controller.asNavigator(context)
                // Remembered without keys, so the handler is created once for as long as this row
                // stays composed.
                val urlHandler = remember {
                    UrlHandlerFactory(navigator, onNavigate, context).create()
                }

                Text(
                    text = message.buttonText,
                    modifier = Modifier.clickable(
                        onClick = remember(onCloseClause, urlHandler, message) {
                            {
                                // The message is closed before the link is handled, so it is
                                // already dismissed when the navigation or external handling
                                // starts.
                                onCloseClause()
                                urlHandler.handleUrl(message.buttonLink)
                            }
                        },
                    ),
                    color = CtTheme.colors.accent,
                    style = CtTheme.typography.body14semibold,
                )
            }
        }
    }
}

/**
 * Keyed on the video id, so a new track reloads the playlist while recompositions for the same
 * track do not. Playback is requested as AUDIO from the given start time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioSheetContent(
    expanded: Boolean,
    onExpand: () -> Unit,
    onMinimize: () -> Unit,
    viewModel: CtPlayerViewModel,
    appStateManager: AppStateManager,
    videoId: VideoId,
    startTimeMs: Long?,
    sheetPeekHeight: Dp,
    activity: Activity,
    bottomSheetState: SheetState
) {
    // Start stream
    LaunchedEffect(videoId) {
        viewModel.loadPlaylist(videoId.getVideoInput().withInitialPosition(startTimeMs), PlaybackType.AUDIO)
    }
    val collectedState = viewModel.screenStateStream.collectAsState(DataState.Idle).value
    // Despite its name, this holds the most recent Loaded state. SideEffect runs after each
    // applied composition and overwrites it with every new Loaded value.
    var firstState by remember { mutableStateOf<DataState.Loaded<*>?>(null) }
    SideEffect {
        if (collectedState is DataState.Loaded) {
            firstState = collectedState
        }
    }
    // Keep showing the last loaded state unless the new state is loaded or failed
    var screenState: DataState<*>? = collectedState
    // For example, a Loading or Idle state that follows a Loaded one keeps showing the earlier
    // player instead of the shimmer. An Error always shows. Before the first Loaded state, Loading
    // shows the shimmer.
    if (screenState !is DataState.Loaded
        && firstState != null
        && screenState !is DataState.Error) {
        screenState = firstState
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CtTheme.colors.surface),
        contentAlignment = Alignment.Center
    ) {
        when(screenState) {
            is DataState.Loading -> {
                // The placeholder is 80 dp high with two shimmer blocks, so the docked sheet keeps
                // its size while the playlist loads.
                Row(
                    modifier = Modifier
                        .background(color = CtTheme.colors.surface)
                        .fillMaxWidth()
                        .height(80.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .width(48.dp)
                            .clip(shape = MaterialTheme.shapes.large)
                            .shimmerEffect()
                    )
                    Spacer(modifier = Modifier.width(21.dp))
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .width(200.dp)
                            .shimmerEffect()
                    )
                }
            }
            is DataState.Loaded<*> -> {
                // activityContext is kept to launch the fullscreen player from an activity. The
                // application context is used to start or stop the audio service.
                val activityContext = LocalContext.current
                val appCtx = LocalContext.current.applicationContext
                // If the loaded data is not a ScreenState, the composable returns here and the
                // surface Box stays empty.
                val data: CtPlayerViewModel.ScreenState? = screenState.data as? CtPlayerViewModel.ScreenState
                if (data == null) return
                // Calculate alpha/offset based on sheet offset
                val density = LocalDensity.current
                val screenHeightPx = with(density) {
                    LocalConfiguration.current.screenHeightDp.dp.toPx()
                }
                // requireOffset throws while the sheet has no measured offset yet, so until then
                // the sheet is treated as sitting at the bottom of the screen.
                val sheetOffset = runCatching { bottomSheetState.requireOffset() }
                    .getOrDefault(screenHeightPx)
                // f is the share of the screen height covered by the sheet, mapped so that nothing
                // changes below 0.35 and the change is complete above 0.75. On a 1600 px screen,
                // an offset of 1280 gives f = 0.2 and 0; an offset of 640 gives f = 0.6 and (0.6 −
                // 0.35) / 0.4 = 0.625; an offset of 200 gives f = 0.875 and 1.
                val fraction by remember(sheetOffset, screenHeightPx) {
                    derivedStateOf {
                        val f = (screenHeightPx - sheetOffset) / screenHeightPx
                        when {
                            f < 0.35f -> 0f
                            f > 0.75f -> 1f
                            else -> ((f - 0.35f) / (0.75f - 0.35f)).coerceIn(0f, 1f)
                        }
                    }
                }
                // The bars cross-fade and slide. At fraction 0 the mini bar is in place and
                // opaque, and the expanded bar is 40 down and invisible. At fraction 1 the mini
                // bar is 40 up and invisible, and the expanded bar is in place and opaque.
                val animationSet = AnimationUISet(
                    miniBarTranslateY = (-1) * fraction * 40f,
                    expandedBarTranslateY = (1 - fraction) * 40f,
                    miniBarAlpha = 1 - fraction,
                    expandedBarAlpha = fraction
                )
                val uiSettings = AudioPlayerUiSettings(
                    headerStyle = CtTheme.typography.header18,
                    headerColor = CtTheme.colors.onSurface,
                    captionColor = CtTheme.colors.onSurfaceSecondary,

                    descriptionStyle = CtTheme.typography.body16regular,
                    descriptionColor = CtTheme.colors.onBgSecondary,
                    backgroundColor = CtTheme.colors.surface,
                    trackMainColor = CtTheme.colors.accent,
                    trackSecondaryColor = CtTheme.colors.onSurface,
                    timerColor = CtTheme.colors.onBgSecondary,

                    secondaryButtonColor = CtTheme.colors.accent,
                    playButtonIconColor = CtTheme.colors.onSurfaceLight
                )
                // A copy of the base settings with larger type and swapped secondary colours,
                // passed as the player settings; every other colour is inherited from uiSettings.
                val uiSettings2 = uiSettings.copy(
                    headerStyle = CtTheme.typography.header28,
                    captionStyle = CtTheme.typography.header16,
                    descriptionStyle = CtTheme.typography.body18regular,
                    descriptionColor = CtTheme.colors.onSurfaceSecondary,
                    trackSecondaryColor = CtTheme.colors.onAccent
                )
                AudioPlayerExpandable(
                    playlist = data.playlist,
                    type = data.videoInput.mediaType,
                    set = animationSet,
                    uiSettings = uiSettings,
                    playerSettings = uiSettings2,
                    playerConfig = PlayerConfig(
                        playbackConfig = PlayerConfig.PlaybackConfig(
                            subtitlesEnabled = data.playbackConfig.subtitlesEnabled,
                            initialPosition = data.playbackConfig.initialPosition
                        ),
                        castConfig = PlayerConfig.CastConfig(false) {
                            // The lambda given with the cast config sends STOP_ACTION to the
                            // audio-only service and then closes the mini player in the app state.
                            val serviceIntent = Intent(appCtx, PlaybackServiceForAudioOnly::class.java)
                            serviceIntent.action = PlaybackServiceForAudioOnly.STOP_ACTION
                            appCtx.startService(serviceIntent)
                            appStateManager.closeAudioOnlyPlayer()
                        },
                        nielsenConfig = data.nielsenConfig?.run {
                            // Built only when the screen state carries this config, otherwise
                            // null. The enabled flag is read from the view model at composition
                            // time.
                            PlayerConfig.NielsenAnalyticsConfig(
                                appId = "NIELSEN_APP_ID",
                                appName = stringResource(R.string.app_name),
                                appVersion = "3.1.3",
                                channelInfo = data.nielsenConfig.channelInfo,
                                allMetadata = data.nielsenConfig.allMetadata,
                                mainContentMetadata = data.nielsenConfig.mainContentMetadata,
                                enabled = viewModel.isAnalyticsEnabled.value,
                            )
                        },
                        analyticsCollectors = listOf(
                            CtSportAnalyticsCollector(
                                analyticsService = viewModel.analyticsService,
                                playlist = data.playlist,
                                isAudioOnly = true,
                                playbackMetadata = data.playbackMetadata
                            )
                        ),
                        adScriptAnalyticsConfig = data.adScriptConfig?.run {
                            // Same pattern as above: built only when the screen state has an
                            // ad-script config, with enabled taken from the view model's analytics
                            // flag.
                            PlayerConfig.AdScriptAnalyticsConfig(
                                appId = "ADSCRIPT_CLIENT_ID",
                                mainContentMetadata = data.adScriptConfig.mainContentMetadata,
                                allMetadata = data.adScriptConfig.allMetadata,
                                enabled = viewModel.isAnalyticsEnabled.value,
                            )
                        },
                        enableNextEpisodeAutoPlay = data.enableNextEpisodeAutoplay
                    ),
                    model = viewModel,
                    audioPlayerNavigation = object : AudioPlayerNavigation {
                        // Minimize and expand forward to the sheet lambdas from AudioSheet, so the
                        // player's buttons move the same sheet the user drags.
                        override fun onPlayerMinimize() {
                            onMinimize()
                        }

                        override fun onPlayerExpand() {
                            onExpand()
                        }

                        override fun onPlayerClose() {
                            // The service is stopped and the mini player closed. Once
                            // audioPlayerData becomes null, the audio effect in MainScreen unlocks
                            // the sheet and hides it.
                            PlaybackServiceForAudioOnly.close(appCtx)
                            appStateManager.closeAudioOnlyPlayer()
                        }

                        // Does nothing when the view model has no current input. Otherwise audio
                        // is closed first, then the same content opens as VIDEO in the fullscreen
                        // activity at the requested position.
                        override fun onVideoRequest(requestPositionMs: Long?) {
                            val videoInput = viewModel.videoInput
                            videoInput?.let {
                                onPlayerClose()
                                CtPlayerFullscreenActivity.launch(
                                    launcher = (activityContext as MainActivity).videoActivityLauncher,
                                    context = activityContext,
                                    videoId = videoInput.contentId,
                                    playbackType = PlaybackType.VIDEO,
                                    startTimeMs = requestPositionMs,
                                    appStateManager = appStateManager
                                )
                            }
                        }

                        // Only VOD content closes the player when it ends; live content stays
                        // open. The method always returns true.
                        override fun onPlayerEnd(): Boolean {
                            val videoInput = viewModel.videoInput
                            if (videoInput?.mediaType == MediaType.VOD) {
                                onPlayerClose()
                            }
                            return true
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    mediaController = appStateManager.audioController.value,
                    metadata = data.playbackMetadata,
                    videoPlayerNavigation = object : VideoPlayerNavigation {
                        // Seeking back from live reloads the same content id as a timeshift stream
                        // from the given time. videoInput is set before loading, so later
                        // onVideoRequest and onPlayerEnd calls see the new input.
                        override fun onLiveSeekBack(videoTimeMs: Long?) {
                            val videoInput =
                                VideoInput.TimeShiftVideoInput(
                                    VideoId.TimeshiftStreamId(id = data.videoInput.contentId.id)
                                ).withInitialPosition(videoTimeMs)
                            viewModel.videoInput = videoInput
                            viewModel.loadPlaylist(
                                videoInput,
                                PlaybackType.AUDIO
                            )
                        }

                        // This is the reverse of onLiveSeekBack: seeking forward out of timeshift
                        // reloads the same id as a live stream, again setting videoInput before
                        // the load.
                        override fun onTimeshiftSeekForward(videoTimeMs: Long?) {
                            val videoInput =
                                VideoInput.LiveStreamVideoInput(
                                    VideoId.LiveVideoId(id = data.videoInput.contentId.id)
                                ).withInitialPosition(videoTimeMs)
                            viewModel.videoInput = videoInput
                            viewModel.loadPlaylist(
                                videoInput,
                                PlaybackType.AUDIO
                            )
                        }
                    },
                    windowSize = rememberWindowSizeClass(activity)
                )
            }
            is DataState.Error -> {
                // A fixed 80 dp error bar with a static message; it offers no retry.
                Box(
                    modifier = Modifier
                        .background(color = CtTheme.colors.surface)
                        .fillMaxWidth()
                        .height(80.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = "P\u0159i na\u010d\u00edt\u00e1n\u00ed do\u0161lo k chyb\u011b"
                    )
                }
            }
            else -> {

            }
        }
    }

}

// The in-app review needs a host activity, so nothing is shown without one.
private fun showRatingDialog(ratingDialogHelper: RatingDialogHelper, activity: Activity?) {
    if (activity != null) {
        ratingDialogHelper.showInAppReview(activity)
    }
}
