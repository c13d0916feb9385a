package eu.inmite.prj.ct.ct4.android.features.onboarding.presentation

/** UI constants specific to the onboarding feature. */
object OnboardingUiConstants {
  // Button section constants
  const val BUTTON_SECTION_HEIGHT = 88
}
