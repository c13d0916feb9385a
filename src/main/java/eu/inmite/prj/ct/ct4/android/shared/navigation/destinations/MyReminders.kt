/*
 * Serializable destination holding just a title string, preset unless the caller supplies one.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyReminders(val title: String = "Připomenutí")
