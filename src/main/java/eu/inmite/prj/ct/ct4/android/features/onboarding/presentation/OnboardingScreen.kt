/*
 * Renders the onboarding flow as a crossfade between welcome, info pager, notification permission
 * and loading content, chosen by the view model's screen state. The welcome and pager continue
 * actions go through a helper that, on Android 13 and later, shows the permission step only when
 * permission is missing; otherwise onboarding is saved as completed with permission granted. The
 * system prompt itself is launched from an effect keyed on the state's request flag.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding.presentation

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.features.onboarding.presentation.components.NotificationContent
import eu.inmite.prj.ct.ct4.android.features.onboarding.presentation.components.WelcomeContent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.MainNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.OnboardingPager
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun OnboardingScreen(mainNavController: MainNavController, viewModel: OnboardingViewModel = koinViewModel()) {
  val context = LocalContext.current
  // Collection pauses while the lifecycle is below started, so the screen recomposes only from the
  // latest emitted state.
  val screenState = viewModel.screenStateStream.collectAsStateWithLifecycle().value

  // The launcher is remembered across recompositions, and the user's answer goes straight to
  // saveOnboardingCompleted as the granted flag.
  val notificationPermissionLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      viewModel.saveOnboardingCompleted(isGranted)
    }

  // Keyed on the flag, the effect reruns only when the flag changes value, so a true flag launches
  // the prompt once per change rather than on every recomposition.
  LaunchedEffect(screenState.requestNotificationPermission) {
    if (screenState.requestNotificationPermission) {
      // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so below that no
      // prompt can be shown.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
      } else {
        // For older versions, consider notifications granted by default
        viewModel.saveOnboardingCompleted(true)
      }
    }
  }

  Crossfade(
    targetState = screenState.screenState,
    modifier =
      Modifier.fillMaxSize()
        .background(CtTheme.colors.bg)
        .navigationBarsPadding(),
  ) { screenType ->
    when (screenType) {
      OnboardingState.WELCOME ->
        WelcomeContent(
          onShowMoreClick = { viewModel.updateScreenState(OnboardingState.INFO) },
          onSkipClick = { checkNotificationPermissionAndContinue(viewModel, mainNavController, context) },
        )

      OnboardingState.INFO ->
        OnboardingPager(
          onContinueClick = {
            checkNotificationPermissionAndContinue(viewModel, mainNavController, context)
          }
        )

      // Declining completes onboarding with the permission recorded as not granted.
      OnboardingState.NOTIFICATION_PERMISSION ->
        NotificationContent(
          onEnableNotificationsClick = { viewModel.requestPermission() },
          onDecideLaterClick = { viewModel.saveOnboardingCompleted(notificationPermissionGranted = false) },
        )

      OnboardingState.LOADING -> CommonLoadingFullScreen()
    }
  }
}

/**
 * Decides between the permission step and finishing onboarding.
 */
private fun checkNotificationPermissionAndContinue(
  viewModel: OnboardingViewModel,
  mainNavController: MainNavController,
  context: Context,
) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // The permission step is shown only when the check reports the permission missing.
    val hasPermission = viewModel.hasNotificationPermission(context)

    if (!hasPermission) {
      viewModel.updateScreenState(OnboardingState.NOTIFICATION_PERMISSION)
    } else {
      viewModel.saveOnboardingCompleted(notificationPermissionGranted = true)
    }
  } else {
    // For older versions, consider notifications granted by default
    viewModel.saveOnboardingCompleted(notificationPermissionGranted = true)
  }
}
