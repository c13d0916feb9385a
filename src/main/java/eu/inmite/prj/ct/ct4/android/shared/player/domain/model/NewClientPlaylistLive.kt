/*
 * Holds the domain form of one live playlist: its ids, title, preview URLs, stream URLs, channel,
 * and the Nielsen and AdScript metadata for analytics.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import cz.alvivel.ivysilani.player.adscript.model.AdScriptMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenMetadata

data class NewClientPlaylistLive(
    val id: String,
    val assetId: String?,
    val title: String?,
    val previewTrackBaseUrl: String?,
    val previewImageUrl: String?,
    val streamUrls: StreamUrls,
    val nielsenMetadata: NielsenMetadata,
    val adScriptMetadata: AdScriptMetadata,
    val channel: String?,
) {
    /**
     * Only the main URL is required; timeshift and audio description may be absent.
     */
    data class StreamUrls(
        val main: String,
        val timeshift: String?,
        val audioDescription: String?,
    )
}
