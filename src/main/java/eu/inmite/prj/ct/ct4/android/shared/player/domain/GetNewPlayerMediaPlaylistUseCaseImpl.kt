/*
 * Builds the player's playlist for one video by fetching the DRM configuration first and then
 * taking either a live or an on-demand path. Both paths read content from PlayerRepository and map
 * it into PlayerMedia entries, adding the Widevine license URL when a DRM config exists. The live
 * path yields one media using the main or timeshift URL. The on-demand path yields one media per
 * stream, optionally preceded by a PEGI clip.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain

import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.DrmConfig
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

import java.util.Locale

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetNewPlayerMediaPlaylistUseCaseImpl(
    private val playerRepository: PlayerRepository
) : GetNewPlayerMediaPlaylistUseCase {

    override suspend operator fun invoke(
        videoId: VideoId,
        type: MediaType,
        playbackType: PlaybackType
    ) = coroutineScope {
        // The DRM config is awaited before branching so both builders receive it; when it is null,
        // every media is built with a null license URL.
        val drmConfig = async { playerRepository.getDrmConfig() }.await()
        // A LiveVideoIndex id goes live whatever its type; e.g. a LiveVideoIndex requested as
        // MediaType.LIVE reaches getLivePlaylist, which then plays its timeshift URL while still
        // marking isLive true.
        when {
            videoId is VideoId.LiveVideoIndex ->
                getLivePlaylist(videoId, type, playbackType, drmConfig)
            // Any other id typed LIVE or TIMESHIFT also goes live; every remaining type, such as
            // PEGI, takes the on-demand path.
            type == MediaType.LIVE || type == MediaType.TIMESHIFT ->
                getLivePlaylist(videoId, type, playbackType, drmConfig)
            else ->
                getVodPlaylist(videoId, type, playbackType, drmConfig)
        }
    }

    /**
     * Fetches live data for the id and wraps it as a one-media playlist titled after the live
     * content.
     */
    private suspend fun getLivePlaylist(
        contentId: VideoId,
        type: MediaType,
        playbackType: PlaybackType,
        drmConfig: DrmConfig?
    ): PlayerPlaylist {
        val live = playerRepository.getNewPlaylistLive(contentId, playbackType)

        val setup = PlayerPlaylist.Setup(title = live.title)

        // A live playlist always holds exactly one media with length 0.0 and no subtitles.
        // isLive is true only for MediaType.LIVE, not for TIMESHIFT.
        val medias = listOf(
            PlayerMedia(
                streamUrl = when (type == MediaType.TIMESHIFT || contentId is VideoId.LiveVideoIndex) {
                    // Taken for TIMESHIFT or any LiveVideoIndex id; a null timeshift URL makes !!
                    // throw NullPointerException, failing the whole call.
                    true -> live.streamUrls.timeshift!!                         // Play specific time range
                    false -> live.streamUrls.main                               // Play "Live" stream
                },
                drmLicenseUrl = drmConfig?.widevineLicenseUrl,
                subtitles = emptyList(),
                metadata = PlayerMedia.Metadata(
                    id = live.id,
                    assetId = live.assetId,
                    isLive = type == MediaType.LIVE,
                    title = live.title,
                    imageUrl = live.previewImageUrl,
                    lengthSeconds = 0.0
                ),
                mediaType = type,
                pregeneratedNielsenMetadata = live.nielsenMetadata,
                adScriptMetadata = live.adScriptMetadata,
                channel = live.channel,
                previewTrackBaseUrl = live.previewTrackBaseUrl
            )
        )
        return PlayerPlaylist(setup, medias)
    }

    /**
     * Fetches on-demand data; every stream media shares the same metadata and differs only in URL
     * and subtitles.
     */
    private suspend fun getVodPlaylist(
        contentId: VideoId,
        type: MediaType,
        playbackType: PlaybackType,
        drmConfig: DrmConfig?
    ): PlayerPlaylist {
        val vod = playerRepository.getNewPlaylistVod(contentId, playbackType)

        // Built only when pegiInfo is present: it has no DRM URL, a fixed id of "0", and a length
        // taken from the Nielsen analytics length converted to Double.
        val pegiMedia = vod.pegiInfo?.let {
            PlayerMedia(
                streamUrl = it.streamUrl,
                drmLicenseUrl = null,
                subtitles = emptyList(),
                metadata = PlayerMedia.Metadata(
                    id = "0",
                    assetId = it.analytics.nielsen.assetId,
                    isLive = false,
                    title = null,
                    imageUrl = null,
                    lengthSeconds = it.analytics.nielsen.length.toDouble()
                ),
                mediaType = MediaType.PEGI,
                pregeneratedNielsenMetadata = it.analytics.nielsen,
                adScriptMetadata = it.analytics.adScript
            )
        }

        val vodMedias = vod.streams.map {
            PlayerMedia(
                streamUrl = it.url,
                drmLicenseUrl = drmConfig?.widevineLicenseUrl,
                subtitles = it.subtitles.map {
                    // The title is the language's display name in the device's default locale,
                    // e.g. code "de" gives "German" on an English device.
                    PlayerMedia.Subtitles(
                        code = it.languageCode,
                        title = Locale(it.languageCode).displayLanguage,
                        url = it.url
                    )
                },
                metadata = PlayerMedia.Metadata(
                    id = contentId.id,
                    assetId = vod.assetId,
                    isLive = type == MediaType.LIVE,
                    title = vod.title,
                    imageUrl = vod.previewImageUrl,
                    lengthSeconds = vod.duration
                ),
                mediaType = type,
                pregeneratedNielsenMetadata = vod.nielsenMetadata,
                adScriptMetadata = vod.adScriptMetadata,
                previewTrackBaseUrl = vod.previewTrackBaseUrl
            )
        }

        // With a PEGI clip and two streams this gives three media, with the PEGI clip at index 0;
        // without one, only the streams remain.
        val playerMedias: List<PlayerMedia> = pegiMedia?.let { listOf(it) + vodMedias } ?: vodMedias
        val setup = PlayerPlaylist.Setup(title = vod.title)
        // Only on-demand playlists carry pegiRatingUrl; the live builder uses the two-argument
        // constructor.
        return PlayerPlaylist(
            setup = setup,
            media = playerMedias,
            pegiRatingUrl = vod.pegiRatingUrl
        )
    }
}
