/*
 * Serializable home destination whose title and hasMenu flag, which overrides ScreenWithMenu's,
 * both have defaults.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class HomeRoot(
    val title: String = "Domů",
    override val hasMenu: Boolean = true,
) : ScreenWithMenu()
