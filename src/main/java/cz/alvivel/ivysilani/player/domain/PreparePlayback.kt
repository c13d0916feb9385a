/*
 * Turns a PlayerPlaylist into media items and hands them to the player, either directly or as
 * sources built with a software-only DRM session manager. It then picks the start item and
 * position, sets whether text tracks are selected, and prepares and starts playback. Last, it
 * publishes the playlist's metadata to the view model and gives the media to the cast manager.
 */
package cz.alvivel.ivysilani.player.domain

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import cz.alvivel.ivysilani.player.analytics.AnalyticsManager
import cz.alvivel.ivysilani.player.cast.CastManager
import cz.alvivel.ivysilani.player.nielsen.NielsenManager
import cz.alvivel.ivysilani.player.presentation.PlayerViewModel

/**
 * Loads the playlist into the player: one MediaItem per media, tagged with its [PlayerMedia], with
 * its subtitles and Widevine licence. Every stream is DASH, as the playlists ask for it (and as
 * [CastManager] declares it). Starts at the configured position.
 * The analytics and Nielsen managers follow the player through the listeners they attached.
 */
internal fun preparePlayback(
    player: ExoPlayer,
    context: Context,
    playlist: PlayerPlaylist,
    playerConfig: PlayerConfig,
    viewModel: PlayerViewModel,
    castManager: CastManager?,
    nielsenManager: NielsenManager?,
    analyticsManager: AnalyticsManager?,
    mediaType: MediaType,
) {
    val items = playlist.media.map { it.toMediaItem() }
    if (playerConfig.applyDrmL3) {
        // Software-only Widevine: the DRM session asks the device for security level L3.
        val factory = DefaultMediaSourceFactory(context).setDrmSessionManagerProvider { item ->
            val drm = item.localConfiguration?.drmConfiguration
            // A fresh session manager is built for each item, and its licence requests go over
            // HTTP to that item's licence URI; an item without a DRM configuration passes a null
            // URI.
            DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID) { uuid ->
                    FrameworkMediaDrm.newInstance(uuid).apply { setPropertyString("securityLevel", "L3") }
                }
                .build(HttpMediaDrmCallback(drm?.licenseUri?.toString(), DefaultHttpDataSource.Factory()))
        }
        // Sources built here bypass the player's own factory, which is why this path calls
        // setMediaSources while the other lets the player build sources from the items.
        player.setMediaSources(items.map { factory.createMediaSource(it) })
    } else {
        player.setMediaItems(items)
    }

    val initial = playerConfig.playbackConfig.initialPosition
    // The requested index is clamped into the playlist: index 5 with three items becomes 2.
    // coerceAtLeast keeps the upper bound at 0 for an empty list, where coerceIn(0, -1) would
    // throw.
    val index = (initial?.videoIndex ?: 0).coerceIn(0, (items.size - 1).coerceAtLeast(0))
    val position = initial?.positionMs
    // Live follows the broadcast edge; the rest starts where it was left or asked to.
    if (mediaType != MediaType.LIVE && position != null && position > 0) {
        player.seekTo(index, position)
    } else if (index > 0) {
        // With no usable position, a later item must still be selected; it starts at the default
        // position the player gives it.
        player.seekToDefaultPosition(index)
    }
    // This is set before prepare, so the very first track selection already leaves out text tracks
    // when subtitles are off.
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !playerConfig.playbackConfig.subtitlesEnabled)
        .build()
    player.prepare()
    player.playWhenReady = true

    viewModel.currentPlaybackMetadata.value = playlist.toPlaybackMetadata()
    // The cast manager is given the playlist media first and only then asked to start casting.
    castManager?.setPlayerMedia(playlist.media)
    castManager?.startCastingIfPossible()
}

/**
 * Tagging the item with its PlayerMedia lets code that holds a MediaItem read the media back from
 * localConfiguration.tag. The title serves as both title and display title, and a missing image
 * URL leaves the item without artwork.
 */
private fun PlayerMedia.toMediaItem(): MediaItem {
    val builder = MediaItem.Builder()
        .setUri(streamUrl)
        .setMimeType(MimeTypes.APPLICATION_MPD)
        .setTag(this)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(metadata.title)
                .setDisplayTitle(metadata.title)
                .setArtworkUri(metadata.imageUrl?.let(Uri::parse))
                .build()
        )
        .setSubtitleConfigurations(subtitles.map { subtitle ->
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.url))
                .setMimeType(subtitleMimeType(subtitle.url))
                .setLanguage(subtitle.code)
                .setLabel(subtitle.title)
                .build()
        })
    // Without a licence URL the item has no DRM configuration and plays as a clear stream.
    drmLicenseUrl?.let {
        builder.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(it).build())
    }
    return builder.build()
}

/**
 * The type is chosen from the lower-cased URL path, so case and query strings don't matter: a path
 * ending in .SRT followed by a query still maps to SubRip. An unknown extension, or no path at
 * all, falls back to WebVTT.
 */
private fun subtitleMimeType(url: String): String {
    val path = Uri.parse(url).path.orEmpty().lowercase()
    return when {
        path.endsWith(".srt") -> MimeTypes.APPLICATION_SUBRIP
        path.endsWith(".ttml") || path.endsWith(".xml") || path.endsWith(".dfxp") -> MimeTypes.APPLICATION_TTML
        else -> MimeTypes.TEXT_VTT
    }
}
