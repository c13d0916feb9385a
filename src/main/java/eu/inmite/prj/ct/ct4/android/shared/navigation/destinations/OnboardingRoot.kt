/*
 * Serializable data class with a single title property that has a fixed default value.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingRoot(
    val title: String = "Onboarding"
)
