package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

/**
 * Top-level sealed class for start destinations, e.g. [StandardScreens].
 */
sealed class StartDestination
