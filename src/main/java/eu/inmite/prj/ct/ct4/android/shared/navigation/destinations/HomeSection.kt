/*
 * Serializable destination holding only a title, which decoding fills from its default if missing.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class HomeSection(
    val title: String = "Rubrika"
)
