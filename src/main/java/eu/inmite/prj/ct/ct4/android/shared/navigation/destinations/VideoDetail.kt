/*
 * A serializable value that carries only a string id, so it can be encoded and decoded as a whole.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class VideoDetail(val id: String)
