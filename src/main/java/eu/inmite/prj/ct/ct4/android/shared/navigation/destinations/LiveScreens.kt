/*
 * Serializable singleton route with no arguments; MenuDestination.Live uses it as its route.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
object LiveScreens : StandardDestination()
