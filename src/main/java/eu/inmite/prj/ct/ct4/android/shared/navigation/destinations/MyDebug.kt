/*
 * Serializable destination carrying a single title, with a default when no title is passed.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyDebug(val title: String = "DEBUG")
