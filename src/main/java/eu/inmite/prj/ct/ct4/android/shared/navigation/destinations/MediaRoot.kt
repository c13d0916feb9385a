/*
 * Serializable route shaped like LiveRoot, with its own default title and hasMenu true.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MediaRoot(val title: String = "Podcasty", override val hasMenu: Boolean = true) : ScreenWithMenu()
