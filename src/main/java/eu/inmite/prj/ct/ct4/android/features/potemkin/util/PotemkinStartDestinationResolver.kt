package eu.inmite.prj.ct.ct4.android.features.potemkin.util

import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardStartDestinationArg

/**
 * Helper class for resolving a start destination from a potemkin string.
 */
class PotemkinStartDestinationResolver {
    /**
     * Turns a potemkin [String]<br />
     * into the [StandardStartDestinationArg] beneath it,<br />
     * or [StandardStartDestinationArg.HOMEPAGE] by default.
     *
     * @param destination The [String] to resolve the start destination from.
     */
    fun resolveStartDestination(
        destination: String?
    ) =
        when (destination) {
            "potemkin_live" -> StandardStartDestinationArg.LIVE
            "potemkin_homepage" -> StandardStartDestinationArg.HOMEPAGE
            "potemkin_podcasts" -> StandardStartDestinationArg.PODCASTS
            "potemkin_flash" -> StandardStartDestinationArg.FLASH
            "potemkin_my" -> StandardStartDestinationArg.MY
            else -> StandardStartDestinationArg.HOMEPAGE
        }
}
