package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

/**
 * Sealed base class for standard destinations.
 */
sealed class StandardDestination
