/*
 * Holds the onboarding screen state, starting in LOADING with no permission request pending.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding.presentation

data class OnboardingScreenState(
  val firstRun: Boolean = true,
  val screenState: OnboardingState = OnboardingState.LOADING,
  val requestNotificationPermission: Boolean = false,
)
