/*
 * Robolectric test of audio-only playback: after onboarding it starts MainActivity, waits for
 * AppStateManager to expose a MediaController, then asks for audio-only playback of video version
 * 42. The content server serves that version's stream data, whose title the audio sheet must show.
 * The controller must then hold exactly that one item with playWhenReady set.
 */
package eu.inmite.prj.ct.ct4.android.utils.appstate

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.media3.session.MediaController
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.AudioServiceRule
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.completeOnboarding
import eu.inmite.prj.ct.ct4.android.serveContent
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.waitForText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlaybackTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    /**
     * Polls until value gives non-null and returns it, idling the main looper each round so posted
     * callbacks such as the session connection run; sleeps 20 ms between tries and gives up after
     * 20 s with an AssertionError.
     */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun playAudioOnlyShowsTheAudioSheetAndPlaysThroughTheAudioService() {
        completeOnboarding()
        // setup takes the activity through create, start and resume before any waiting begins.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val appState = GlobalContext.get().get<AppStateManager>()
        // MainActivity's controller is connected to the audio service's session.
        val controller: MediaController = await { appState.audioController.value }

        // Id "42" matches the stream-data fixture path version/42.json served below.
        appState.playAudioOnly(VideoId.VodVersionVideoId("42"))

        compose.waitForText("Zápas dne")
        // Waits until the controller reports a current item, which stays null until then.
        await { controller.currentMediaItem }
        assertEquals(1, controller.mediaItemCount)
        assertEquals(true, controller.playWhenReady)
    }

    companion object {
        private lateinit var server: ContentServer
        /**
         * Builds the inside of a JSON object with every key set to "1", joined by ", ": keys a and
         * b give "a": "1", "b": "1", and the fixture wraps it in braces; ADSCRIPT is built the
         * same way.
         */
        private val NIELSEN = listOf("adloadtype", "airdate", "assetid", "crossId1", "hasAds", "isfullepisode", "length",
            "mediaURL", "nol_c1", "nol_c2", "program", "segB", "segC", "title", "type").joinToString { "\"$it\": \"1\"" }
        private val ADSCRIPT = listOf("assetid", "attribute", "type", "program", "title", "length", "crossId", "livestream",
            "channelId").joinToString { "\"$it\": \"1\"" }

        @JvmStatic @BeforeClass
        fun serve() {
            // Only the remote config, a DRM config with no DRM and the stream data for version 42
            // are served.
            server = serveContent(
                "remote-config.json" to "{}",
                "rest/cache/file/mobile/drm/config.json" to """{"drm": null}""",
                "rest/video/v1/playlist-vod/v1/stream-data/version/42.json" to """{"duration": 120.0, "title": "Zápas dne",
                    "streams": [{"url": "{server}/stream/42.mpd", "audioDescriptionUrl": null, "subtitles": []}],
                    "analytics": {"nielsen": {$NIELSEN}, "adScript": {$ADSCRIPT}},
                    "pegiRatingLink": null, "pegiRatingInfo": null, "previewTrackBaseUrl": null, "previewImageUrl": null}""",
            )
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
