package eu.inmite.prj.ct.ct4.android

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardStartDestinationArg
import eu.inmite.prj.ct.ct4.android.shared.player.presentation.CtPlayerViewModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.SnackbarWithIcon
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppState
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import kotlinx.coroutines.launch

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
	context: android.content.Context?,
) {
    // The transparent container, rectangle shape, zero shadow and empty drag handle stop the
    // scaffold from drawing any sheet chrome, so only AudioSheet's content is visible.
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
		MainContentBody(
			arg = arg,
			navHostController = navHostController,
			navController = navController,
			sheetState = sheetState,
			peekHeight = peekHeight,
			snackbarPadding = snackbarPadding,
			appState = appState,
			manager = manager,
			data = audioData,
			isAudioVisible = isAudioVisible,
			context = context,
			paddingValues = paddingValues,
		)
	}
}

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
	// With no audio data the sheet content is empty.
	audioData?.let {
		// Bottom padding is (1 - sheet offset) * expandedHeight, so it shrinks as the offset
		// grows: offset 0.25 with expandedHeight 400.dp gives 300.dp, offset 1 gives 0.dp. When
		// audio is hidden it stays 0.dp.
		Box(
			modifier = Modifier.padding(
				bottom = if (isAudioVisible)
					(1f - sheetOffsetState.value) * expandedHeight else 0.dp
			),
			contentAlignment = Alignment.TopStart,
		) {
			// Reads the settled sheet value, which stays at the previous anchor until a drag or
			// animation finishes.
			val isExpanded =
				scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded
			// Keyed on scope and scaffoldState so the lambda keeps its identity across
			// recompositions, such as those driven by offset changes, and is rebuilt only when
			// either key changes.
			val onExpand: () -> Unit = remember(scope, scaffoldState) {
				{ scope.launch { scaffoldState.bottomSheetState.expand() } }
			}
			// partialExpand settles the sheet at the peek height instead of hiding it.
			val onCollapse: () -> Unit = remember(scope, scaffoldState) {
				{ scope.launch { scaffoldState.bottomSheetState.partialExpand() } }
			}
			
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
		// Draws from appState.showSnackBar instead of the SnackbarData the host passes in, and
		// shows nothing while it is null.
		appState.showSnackBar?.let { SnackbarWithIcon(it) }
	}
}
