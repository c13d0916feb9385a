/*
 * Declares the on-demand playlist model for Moshi code generation: a required duration, streams
 * and analytics, plus optional title, rating and preview fields; each stream carries a required
 * URL and a list of subtitle languages.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewApiClientPlaylistVOD(
    val duration: Double,
    val title: String?,
    val streams: List<StreamItem>,
    val analytics: Analytics,
    val pegiRatingLink: String?,
    val pegiRatingInfo: PegiRatingInfo?,
    val previewTrackBaseUrl: String?,
    val previewImageUrl: String?
) {
    @JsonClass(generateAdapter = true)
    class StreamItem(
        val url: String,
        val audioDescriptionUrl: String?,
        val subtitles: List<SubtitleItem>
    )

    /**
     * Unlike StreamItem, SubtitleItem and SubtitleFile are data classes, so they compare, hash and
     * print by their values.
     */
    @JsonClass(generateAdapter = true)
    data class SubtitleItem(
        val language: String,
        val files: List<SubtitleFile>
    )

    @JsonClass(generateAdapter = true)
    data class SubtitleFile(
        val url: String,
        val format: String
    )
}
