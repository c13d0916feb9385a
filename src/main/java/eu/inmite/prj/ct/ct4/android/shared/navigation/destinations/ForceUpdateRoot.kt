/*
 * Serializable route type carrying only a title with a default value.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class ForceUpdateRoot(
    val title: String = "Force update",
)
