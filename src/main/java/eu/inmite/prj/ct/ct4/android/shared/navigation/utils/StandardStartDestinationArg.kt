/*
 * Selects the tab-level destination where standard navigation starts; each enum constant maps to
 * exactly one destination object.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.utils

import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.FlashScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.HomeScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.LiveScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MediaScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.StandardDestination

enum class StandardStartDestinationArg {
    HOMEPAGE,
    FLASH,
    LIVE,
    PODCASTS,
    MY;

    /**
     * Computed on every read by an exhaustive when, so a new constant won't compile until it is
     * mapped; PODCASTS resolves to MediaScreens.
     */
    val startingDestination: StandardDestination get() {
        return when (this) {
            HOMEPAGE -> HomeScreens
            LIVE -> LiveScreens
            FLASH -> FlashScreens
            PODCASTS -> MediaScreens
            MY -> MyScreens
        }
    }
}
