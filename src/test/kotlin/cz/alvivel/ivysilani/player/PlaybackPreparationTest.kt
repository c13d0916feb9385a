/*
 * Two Robolectric tests for the player library's domain layer. The first runs a two-item playlist
 * through preparePlayback and checks the resulting ExoPlayer queue: one media item per
 * PlayerMedia, each tagged with its source object and given the DASH mime type. DRM must be
 * Widevine, and only on the item that has a license url. Subtitles must be typed WebVTT for a .vtt
 * url and SubRip for a .srt url, and the start item and position must come from the config. The
 * second test writes a PlayerMedia into a Parcel and reads it back.
 */
package cz.alvivel.ivysilani.player

import android.os.Parcel
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist
import cz.alvivel.ivysilani.player.domain.preparePlayback
import cz.alvivel.ivysilani.player.presentation.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackPreparationTest {

    /**
     * Every url points at localhost, and the metadata title is "Title " plus the id. The
     * view-model check below reads that title back.
     */
    private fun media(id: String, type: MediaType, drm: String?, subtitles: List<PlayerMedia.Subtitles>) = PlayerMedia(
        streamUrl = "http://localhost/$id.mpd",
        drmLicenseUrl = drm,
        subtitles = subtitles,
        metadata = PlayerMedia.Metadata(id, "asset-$id", false, "Title $id", null, 95.5),
        mediaType = type,
    )

    @Test
    fun playlistBecomesTaggedMediaItemsWithSubtitlesDrmAndStartPosition() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val first = media("1", MediaType.VOD, "http://localhost/license",
            listOf(PlayerMedia.Subtitles("cs", "Čeština", "http://localhost/1.vtt")))
        val second = media("2", MediaType.VOD, null, listOf(PlayerMedia.Subtitles("en", "English", "http://localhost/2.srt")))
        // InitialPosition(5_000L, 1) is checked below as item index 1 at 5000 ms. No cast,
        // analytics or autoplay settings take part.
        val config = PlayerConfig(
            playbackConfig = PlayerConfig.PlaybackConfig(initialPosition = PlayerConfig.PlaybackConfig.InitialPosition(5_000L, 1)),
            castConfig = null,
            nielsenConfig = null,
            adScriptAnalyticsConfig = null,
            enableNextEpisodeAutoPlay = false,
        )
        val model = PlayerViewModel(SavedStateHandle())
        val player = ExoPlayer.Builder(context).build()
        // The finally block releases the player even when an assertion fails.
        try {
            preparePlayback(player, context, PlayerPlaylist(PlayerPlaylist.Setup("set"), listOf(first, second)),
                config, model, null, null, null, MediaType.VOD)

            assertEquals(2, player.mediaItemCount)
            assertEquals(MimeTypes.APPLICATION_MPD, player.getMediaItemAt(0).localConfiguration!!.mimeType)
            val items = (0 until 2).map { player.getMediaItemAt(it).localConfiguration!! }
            // assertSame requires the very PlayerMedia instance as the tag, not an equal copy.
            assertSame(first, items[0].tag)
            assertSame(second, items[1].tag)
            // The first item has a license url and gets a Widevine DRM configuration. The second
            // has none and must get no DRM configuration at all.
            assertEquals(C.WIDEVINE_UUID, items[0].drmConfiguration!!.scheme)
            assertEquals("http://localhost/license", items[0].drmConfiguration!!.licenseUri.toString())
            assertNull(items[1].drmConfiguration)
            assertEquals(MimeTypes.TEXT_VTT, items[0].subtitleConfigurations.single().mimeType)
            assertEquals("cs", items[0].subtitleConfigurations.single().language)
            assertEquals(MimeTypes.APPLICATION_SUBRIP, items[1].subtitleConfigurations.single().mimeType)
            assertEquals(1, player.currentMediaItemIndex)
            assertEquals(5_000L, player.currentPosition)
            // preparePlayback also publishes metadata to the view model; here it is the first
            // playlist entry's title.
            assertEquals("Title 1", model.currentPlaybackMetadata.value!!.title)
        } finally {
            player.release()
        }
    }

    @Test
    fun playerMediaKeepsItsMediaTypeThroughAParcel() {
        // TIMESHIFT differs from the VOD used above, so the round trip shows that the media type
        // itself survives. setDataPosition(0) rewinds the parcel before reading, and assertEquals
        // compares with PlayerMedia's equals.
        val original = media("3", MediaType.TIMESHIFT, null, emptyList())
        val parcel = Parcel.obtain()
        try {
            original.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            assertEquals(original, PlayerMedia.CREATOR.createFromParcel(parcel))
        } finally {
            parcel.recycle()
        }
    }
}
