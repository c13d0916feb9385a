/*
 * Lists the onboarding steps the screen can show, including a loading step.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding.presentation

enum class OnboardingState {
  WELCOME,
  INFO,
  NOTIFICATION_PERMISSION,
  LOADING,
}
