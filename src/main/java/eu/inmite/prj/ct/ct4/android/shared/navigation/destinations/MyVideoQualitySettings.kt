/*
 * Serializable data class carrying only a title, defaulting to a fixed label when omitted.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyVideoQualitySettings(
    val title: String = "Kvalita videa"
)
