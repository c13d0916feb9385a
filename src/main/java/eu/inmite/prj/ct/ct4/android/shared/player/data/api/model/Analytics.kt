/*
 * Pairs one NielsenAnalytics with one AdScriptAnalytics, and both are required and non-null.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Analytics(
    val nielsen: NielsenAnalytics,
    val adScript: AdScriptAnalytics
)
