/*
 * Argument-free StartDestination; as a data object its toString yields the plain object name.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data object ForceUpdateNavScreen : StartDestination()
