/*
 * Turns live and on-demand playlist responses into a one-item PlaybackPlaylist for the player.
 * Each mapper copies stream URLs into a CTPlaylistItem and wraps it in a
 * CtMultiQualityUrlStreamPlaybackItem, together with Nielsen and AdScript metadata and the handler
 * and position provider from the caller. Audio mode is on only when the quality string equals
 * "audio". The live mapper also copies the timeshift URL. The VOD mapper takes the first stream's
 * URL and may set a content length. The JvmName annotation fixes the generated class name that
 * Java callers see.
 */
@file:JvmName("NewPlaylistDownloaderKt")

package cz.valnovia.sport.data.network

import android.os.Handler
import android.util.Log
import cz.valnovia.sport.video.NewApiClientPlaylistLive
import cz.valnovia.sport.video.NewApiClientPlaylistVOD
import cz.calvotia.ct.videoplayer.api.model.CTPlaylistItem
import cz.calvotia.ct.videoplayer.api.model.CTPlaylistItemStreamUrls
import cz.calvotia.ct.videoplayer.playback.CtMultiQualityUrlStreamPlaybackItem
import cz.calvotia.videoplayer.playback.PlaybackPlaylist
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface
import cz.calvotia.videoplayer.tracker.nielsen.AdScriptContentMetadata
import cz.calvotia.videoplayer.tracker.nielsen.NielsenContentMetadata
import cz.calvotia.videoplayer.util.PositionCachable

/**
 * Live mapper, called from NewPlaylistDownloader.getLivePlaylist.
 */
fun NewApiClientPlaylistLive.toDomain(qualityString: String, handler: Handler, positionProvider: PositionCachable): PlaybackPlaylist {
    val list = ArrayList<PlaybackItemInterface>()

    // Both the main and timeshift URLs are copied, so the player can use the timeshift address
    // when it is present.
    val urls = CTPlaylistItemStreamUrls().also {
        it.main = streamUrls.main
        it.timeshift = streamUrls.timeshift
        Log.d("URL", streamUrls.main)
    }
    val playlistItem = CTPlaylistItem().also {
        it.streamUrls = urls
    }
    // The boolean flags passed here are true, where the VOD mapper passes false. The third
    // argument is true only for exactly "audio", so "Audio" or "audio720" give false. The aspect
    // ratio is fixed at "16:9".
    list.add(
            CtMultiQualityUrlStreamPlaybackItem(
                title,
                true,
                qualityString == "audio",
                playlistItem,
                handler,
                NielsenContentMetadata(
                    true,
                    analytics.nielsen.assetid,
                    analytics.nielsen.program,
                    analytics.nielsen.title,
                    analytics.nielsen.airdate,
                    analytics.nielsen.isfullepisode,
                    analytics.nielsen.crossId1,
                    analytics.nielsen.nol_c1,
                    analytics.nielsen.nol_c2,
                    analytics.nielsen.segB
                ),
                AdScriptContentMetadata(
                    analytics.adScript.livestream,
                    analytics.adScript.assetid,
                    analytics.adScript.program,
                    analytics.adScript.title,
                    analytics.adScript.crossId,
                    analytics.adScript.channelId,
                    analytics.adScript.length,
                    analytics.adScript.attribute
                ),
                positionProvider,
                "16:9"
            )
    )

    // The playlist always holds exactly one item. Its audio flag matches the one given to the
    // item.
    return PlaybackPlaylist(
        list,
        null,
        qualityString == "audio",
        )
}

/**
 * VOD mapper, called from NewPlaylistDownloader.getVODPlaylist.
 */
fun NewApiClientPlaylistVOD.toDomain(qualityString: String, handler: Handler, positionProvider: PositionCachable): PlaybackPlaylist {
    val list = ArrayList<PlaybackItemInterface>()

    val urls = CTPlaylistItemStreamUrls().also {
        // Only the first stream is used and no timeshift URL is set. If streams is empty, first()
        // throws NoSuchElementException.
        it.main = streams.first().url
    }
    val playlistItem = CTPlaylistItem().also {
        it.streamUrls = urls
    }

    list.add(
            CtMultiQualityUrlStreamPlaybackItem(
                title,
                false,
                qualityString == "audio",
                playlistItem,
                handler,
                NielsenContentMetadata(
                    false,
                    analytics.nielsen.assetid,
                    analytics.nielsen.program,
                    analytics.nielsen.title,
                    analytics.nielsen.airdate,
                    analytics.nielsen.isfullepisode,
                    analytics.nielsen.crossId1,
                    analytics.nielsen.nol_c1,
                    analytics.nielsen.nol_c2,
                    analytics.nielsen.segB
                ).also {
                    // Only a known, non-zero length is passed on to the tracker
                    if (analytics.nielsen.length.isNotEmpty() && analytics.nielsen.length != "0")
                        // "5400" becomes 5400.0 and text that cannot be parsed sets null. "0.0"
                        // passes the check above and becomes 0.0.
                        it.length = analytics.nielsen.length.toDoubleOrNull()
                },
                AdScriptContentMetadata(
                    analytics.adScript.livestream,
                    analytics.adScript.assetid,
                    analytics.adScript.program,
                    analytics.adScript.title,
                    analytics.adScript.crossId,
                    analytics.adScript.channelId,
                    analytics.adScript.length,
                    analytics.adScript.attribute
                ),
                positionProvider,
                "16:9"
            )
    )

    // Same single-item playlist shape as the live mapper, with the audio flag again taken from an
    // exact "audio" match.
    return PlaybackPlaylist(
        list,
        null,
        qualityString == "audio",
    )
}
