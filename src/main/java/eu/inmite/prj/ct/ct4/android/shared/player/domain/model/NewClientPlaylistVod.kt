/*
 * Immutable data that describes one on-demand playlist item: its metadata, its playable streams
 * with their subtitle tracks, and the Nielsen and AdScript metadata objects that travel with it.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import cz.alvivel.ivysilani.player.adscript.model.AdScriptMetadata
import cz.alvivel.ivysilani.player.domain.PegiInfo
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenContentMetadata

/**
 * Id, duration, streams and both metadata objects are required; every other field may be null.
 */
data class NewClientPlaylistVod(
    val id: String,
    val assetId: String?,
    val title: String?,
    val duration: Double,
    val previewImageUrl: String?,
    val streams: List<NewPlaylistVODStream>,
    val nielsenMetadata: NielsenContentMetadata,
    val adScriptMetadata: AdScriptMetadata,
    val pegiRatingUrl: String?,
    val pegiInfo: PegiInfo?,
    val previewTrackBaseUrl: String?,
) {

    /**
     * Each stream has one URL, an optional audio description and its own subtitle list.
     */
    data class NewPlaylistVODStream(
        val url: String,
        val audioDescription: String?,
        val subtitles: List<Subtitles>,
    )

    /**
     * Pairs a language code with the URL of that subtitle track.
     */
    data class Subtitles(
        val languageCode: String,
        val url: String,
    )
}
