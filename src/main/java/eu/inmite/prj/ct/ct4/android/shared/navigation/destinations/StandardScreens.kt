package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

/**
 * Standard screens destination, declared under [StartDestination].
 */
@Serializable
data object StandardScreens : StartDestination()
