/*
 * Serializable destination holding one integer id, encoded and decoded by kotlinx.serialization.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class PlannedProgramDetail(
    val id: Int,
)
