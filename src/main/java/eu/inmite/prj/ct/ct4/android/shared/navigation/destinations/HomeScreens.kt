/*
 * Argument-free serializable destination; as a data object it has a single instance.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data object HomeScreens : StandardDestination()
