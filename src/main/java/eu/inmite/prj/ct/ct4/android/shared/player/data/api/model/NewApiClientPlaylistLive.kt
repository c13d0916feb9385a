/*
 * Declares the live playlist model and its nested stream URL pair for Moshi code generation; in
 * the generated adapters, nullable properties may be absent from the JSON and the rest are
 * required.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewApiClientPlaylistLive(
    val id: String,
    val assetId: String?,
    val title: String?,
    val previewTrackBaseUrl: String?,
    val previewImageUrl: String?,
    val streamUrls: StreamUrls,
    val analytics: Analytics,
    val channel: String
) {
    @JsonClass(generateAdapter = true)
    class StreamUrls(
        val main: String,
        val timeshift: String?
    )
}
