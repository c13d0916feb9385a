/*
 * Navigation destination extending ScreenWithMenu; because title and hasMenu both have defaults
 * (hasMenu true), it can be built with no arguments.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class FlashRoot(val title: String = "Krátké", override val hasMenu: Boolean = true) : ScreenWithMenu()
