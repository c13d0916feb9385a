package eu.inmite.prj.ct.ct4.android

import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import eu.inmite.prj.ct.ct4.android.shared.ktx.bottomMenuPadding
import eu.inmite.prj.ct.ct4.android.shared.navigation.StandardAppNavHost
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToCookiesMain
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardStartDestinationArg
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.CookiesDialog
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppState
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager

// Main screen content: navigation host, cookies consent dialog and in-app message overlay.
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
    // Later children draw over earlier ones, so the dialog and message overlay the NavHost. While
    // the sheet is not hidden, the NavHost bottom padding is miniPlayerHeight minus contentMargin,
    // e.g. 64dp - 8dp = 56dp.
    Box(modifier = Modifier.fillMaxSize()) {

        // Main NavHost content
        StandardAppNavHost(
            startDestination = startDestinationArg.startingDestination,
            navController = navController,
            bottomMenuNavController = bottomMenuNavController,
            modifier = Modifier
                .fillMaxSize()
                .background(CtTheme.colors.bg)
                .padding(bottom = if (bottomSheetState.currentValue == SheetValue.Hidden) 0.dp else (miniPlayerHeight - contentMargin))
        )

        // Cookies consent dialog, shown until consent is completed
        if (!state.cookiesConsentCompleted) {
            // LocalActivity can be null, so closing the dialog finishes the activity only when one
            // is present.
            val activity = LocalActivity.current
            val standardNavController = StandardNavController(navController)
            // The settings path declines everything first, then opens the cookies screen.
            CookiesDialog(
                onAcceptAllClick = { stateManager.acceptAllCookies() },
                onDeclineClick = { stateManager.declineAllCookies() },
                onAcceptSettingsClick = {
                    stateManager.declineAllCookies()
                    standardNavController.navigateToCookiesMain()
                },
                onClose = {
                    activity?.finish()
                }
            )
        }

        // In-app message sits above the mini player, the navigation bar or the bottom menu
        val inAppMessage = state.inAppMessage
        // Shown only when a message exists, shouldHit passes, it was not closed and onboarding is
        // exactly true; a null onboarding flag keeps it hidden. The local copy lets the null check
        // smart-cast before shouldHit is called.
        AnimatedVisibility(
            visible = inAppMessage != null && inAppMessage.shouldHit(context)
                    && !state.inAppMessageClosed
                    && state.onboardingCompleted == true,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .then(
                    when {
                        // Order matters: an active mini player wins over the bottom row and lifts
                        // the message by its full height, e.g. 64dp.
                        audioPlayerData != null -> Modifier.padding(bottom = miniPlayerHeight)
                        // Without the bottom row, only the system navigation bar inset is cleared.
                        !bottomRowVisible -> Modifier.windowInsetsPadding(WindowInsets.navigationBars)
                        else -> Modifier.bottomMenuPadding()
                    }
                ),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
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
