/*
 * Serializable route carrying a title and a hasMenu flag that defaults to true.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class LiveRoot(val title: String = "Živě", override val hasMenu: Boolean = true): ScreenWithMenu()
