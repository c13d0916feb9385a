/*
 * Models an analytics hit for JSON: a target url plus a payload of optional content ids and a
 * required client name and version.
 */
package cz.alvivel.ivysilani.player.analytics.events

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HitCollector(
    val url: String,
    val payload: Payload
) {
    @JsonClass(generateAdapter = true)
    data class Payload(
        val mediaId: String?,
        val versionId: String?,
        val programmeId: String?,
        val episodeId: String?,
        val legacyId: String?,
        val client: String,
        val clientVersion: String
    )
}
