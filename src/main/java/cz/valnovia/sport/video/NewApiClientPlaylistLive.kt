package cz.valnovia.sport.video

import android.os.Handler
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import cz.valnovia.sport.data.network.toDomain
import cz.calvotia.videoplayer.playback.PlaybackPlaylist
import cz.calvotia.videoplayer.util.PositionCachable

class NewApiClientPlaylistLive(
    @Expose
    val assetId: String?,
    @Expose
    val title: String?,
    @Expose
    val previewImageUrl: String?,
    @Expose
    val streamUrls: StreamUrls,
    @Expose
    val analytics: Analytics
) {
    companion object {
        @JvmStatic
        fun fromJson(json: String, qualityString: String, handler: Handler, positionCacheable: PositionCachable): PlaybackPlaylist {
            // A plain Gson() instance maps fields regardless of @Expose. The !! throws a
            // NullPointerException when Gson yields null, as it does for empty input.
            val playlistVOD = Gson().fromJson(json, NewApiClientPlaylistLive::class.java)
            return playlistVOD!!.toDomain(qualityString, handler, positionCacheable)
        }
    }

    class StreamUrls(
        @Expose
        val main: String,
        @Expose
        val timeshift: String?
    )
}
