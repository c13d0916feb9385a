/*
 * Serializable data class holding one title string that defaults to a fixed label.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyTextSizeSettings(
    val title: String = "Velikost textu"
)
