/*
 * Serializable destination with one title argument that has a default.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MySavedArticles(
    val title: String = "Uložené články"
)
