/*
 * Argument-free serializable destination, a singleton object extending StandardDestination.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
object MyScreens : StandardDestination()
