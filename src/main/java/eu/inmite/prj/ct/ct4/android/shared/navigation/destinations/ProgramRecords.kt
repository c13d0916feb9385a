/*
 * Serializable destination whose title falls back to a fixed string when omitted.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class ProgramRecords(
    val title: String = "Záznamy přenosů",
)
