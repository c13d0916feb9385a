package eu.inmite.prj.ct.ct4.android.shared.player.data.api

import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.DrmConfig
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.NewClientPlaylistLive
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.NewClientPlaylistVod
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.toDomain

internal class PlayerApiDataSource(
    private val jsonApiDescription: PlayerJsonPlaylistApiDescription,
) : PlayerDataSource {

    override suspend fun getDrmConfig(): DrmConfig? {
        return jsonApiDescription.drmConfig().toDomain()
    }

    override suspend fun getNewPlaylistLive(videoId: VideoId, qualityString: String): NewClientPlaylistLive {
        // Only LiveVideoIndex ids carry a time window, so any other id type, or a null startsAt,
        // gives an empty string and no parameter; startsAt 100 gives "&startTimestamp=100".
        val startTimestamp = (videoId as? VideoId.LiveVideoIndex)?.startsAt?.let {
            "&startTimestamp=$it"
        }.orEmpty()
        val endTimestamp = (videoId as? VideoId.LiveVideoIndex)?.endsAt?.let {
            "&endTimestamp=$it"
        }.orEmpty()
        val playlistUrl = when {
            // The audio branch requests the given quality with maxQualityCount and leaves out the
            // time window; every other quality string becomes a fixed 1080p request that keeps the
            // window.
            qualityString == "audio" -> Environment.current.playlistHost +
                "video/v1/playlist-live/v1/stream-data/channel/${videoId.id}" +
                "?client=SportAppAndroid" +
                "&clientVersion=3.1.3" +
                "&canPlayDrm=true" +
                "&maxQualityCount=5" +
                "&streamType=dash&quality=$qualityString"

            else -> Environment.current.playlistHost +
                "video/v1/playlist-live/v1/stream-data/channel/${videoId.id}" +
                "?client=SportAppAndroid" +
                "&clientVersion=3.1.3" +
                "&canPlayDrm=true" +
                "&streamType=dash" +
                "&quality=1080p" +
                startTimestamp +
                endTimestamp
        }
        return jsonApiDescription.newPlaylistLive(playlistUrl).toDomain()
    }

    override suspend fun getNewPlaylistVod(videoId: VideoId, qualityString: String): NewClientPlaylistVod {
        // qualityString is not used here; the path comes from the id type and the id itself, so a
        // version id "abc" gives stream-data/version/abc.
        val playlistUrl = Environment.current.playlistHost +
            "video/v1/playlist-vod/v1/stream-data/${videoId.toPathString()}/${videoId.id}" +
            "?client=SportAppAndroid" +
            "&clientVersion=3.1.3" +
            "&canPlayDrm=true" +
            "&streamType=dash" +
            "&quality=1080p"
        return jsonApiDescription.newPlaylistVod(playlistUrl).toDomain()
    }

    private fun VideoId.toPathString(): String {
        return when (this) {
            is VideoId.VodIndexVideoId -> "index"
            is VideoId.VodVersionVideoId -> "version"
            is VideoId.VodMediaExternalVideoId -> "media/external"
            else -> ""
        }
    }
}
