/*
 * A serializable value pairing an optional title (null by default) with a request held as JSON
 * text in a plain string.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class VideoGrid(val title: String? = null, val requestJson: String)
