/*
 * Chooses the app's top-level start destination: the normal flow, a forced-update screen or
 * onboarding.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.utils

import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.ForceUpdateNavScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.OnboardingNavScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.StandardScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.StartDestination

enum class StartDestinationArg {
    NORMAL,
    FORCE_UPDATE,
    ONBOARDING;

    /**
     * An exhaustive when maps each constant, recomputed on every access; for example, FORCE_UPDATE
     * yields ForceUpdateNavScreen.
     */
    val startingDestination: StartDestination get() {
        return when (this) {
            NORMAL -> StandardScreens
            FORCE_UPDATE -> ForceUpdateNavScreen
            ONBOARDING -> OnboardingNavScreen
        }
    }
}
