/*
 * Argument-free navigation destination: a single serializable object extending
 * StandardDestination.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
object FlashScreens : StandardDestination()
