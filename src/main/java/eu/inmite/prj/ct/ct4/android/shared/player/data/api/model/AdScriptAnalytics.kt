/*
 * Holds nine non-null String values that AdScriptAnalyticsJsonAdapter reads from and writes to one
 * JSON object.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdScriptAnalytics(
    val assetid: String,
    val attribute: String,
    val type: String,
    val program: String,
    val title: String,
    val length: String,
    val crossId: String,
    val livestream: String,
    val channelId: String
)
