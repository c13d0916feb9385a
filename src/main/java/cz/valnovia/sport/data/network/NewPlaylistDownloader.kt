package cz.valnovia.sport.data.network

import android.os.Handler
import cz.calvotia.videoplayer.api.VideoPlaylistRequest
import cz.calvotia.videoplayer.playback.PlaybackPlaylist
import cz.calvotia.videoplayer.util.PositionCachable
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment

class NewPlaylistDownloader (
    private val positionProvider: PositionCachable,
    ) {

    fun getLivePlaylist(
        playlistRequest: VideoPlaylistRequest,
        qualityString: String,
        handler: Handler,
        callback: (PlaybackPlaylist) -> Unit,
        errorCallback: (ApiError) -> Unit
    ) {
        val formattedQuality = qualityString.replace("max", "")
        // When Environment.contentServer is null, the built-in default host is used instead.
        val url = "${Environment.contentServer ?: "https://api.broadcaster.example"}/video/v1/playlist-live/v1/stream-data/channel/${playlistRequest.videoId}?canPlayDrm=true&streamType=dash&quality=${formattedQuality}"
        print(url)
        // Returns Unit, because the result arrives only through the two lambdas.
        return ApiCalls.getInstance().getNewPlaylistLive(url, {
            callback(it.toDomain(qualityString, handler, positionProvider))
        }, {
            errorCallback(it)
        })
    }

    fun getVODPlaylist(
        playlistRequest: VideoPlaylistRequest,
        qualityString: String,
        handler: Handler,
        callback: (PlaybackPlaylist) -> Unit,
        errorCallback: (ApiError) -> Unit
    ) {
        // Only "index" and "version" pass through as path segments. Any other video type becomes
        // "media/external".
        val videoType = when (playlistRequest.videoType) {
            "index" -> "index"
            "version" -> "version"
            else -> "media/external"
        }

        val formattedQuality = qualityString.replace("max", "")
        // Uses the same host fallback as the live URL, with the video type segment placed before
        // the video id.
        val url = "${Environment.contentServer ?: "https://api.broadcaster.example"}/video/v1/playlist-vod/v1/stream-data/${videoType}/${playlistRequest.videoId}?canPlayDrm=true&streamType=dash&quality=${formattedQuality}"
        print(url)
        return ApiCalls.getInstance().getNewPlaylistVod(url, {
            callback(it.toDomain(qualityString, handler, positionProvider))
        },
            {
                errorCallback(it)
            }
        )
    }
}
