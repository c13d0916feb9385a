/*
 * Serializable destination with a default title, overriding hasMenu to default true.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyRoot(
    val title: String = "Moje",
    override val hasMenu: Boolean = true,
) : ScreenWithMenu()
