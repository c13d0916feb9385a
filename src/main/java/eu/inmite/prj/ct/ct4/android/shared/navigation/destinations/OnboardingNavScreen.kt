/*
 * Serializable singleton that extends StartDestination and has no fields, so it has exactly one
 * instance.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data object OnboardingNavScreen: StartDestination()
