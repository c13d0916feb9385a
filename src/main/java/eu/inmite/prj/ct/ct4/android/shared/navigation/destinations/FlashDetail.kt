/*
 * Navigation destination serialized with its one argument, a required string id.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class FlashDetail(val id: String)
