/*
 * Serializable holder of a single title that falls back to a fixed Czech default.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyAboutApp(val title: String = "O aplikaci")
