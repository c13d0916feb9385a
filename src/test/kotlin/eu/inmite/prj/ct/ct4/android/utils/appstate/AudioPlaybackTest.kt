/*
 * Runs the audio-only player end to end under Robolectric against a local content server. The
 * first test goes through the app's AppStateManager, and the second binds a MediaController
 * directly to the audio playback service. Both poll with await, which idles the main looper
 * between checks, because the controller's results are delivered through it. The content server
 * starts once for the class and serves the stream data whose title the first test waits for.
 */
package eu.inmite.prj.ct.ct4.android.utils.appstate

import android.app.Application
import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import cz.alvivel.ivysilani.player.presentation.VodAudioPlayer
import cz.alvivel.ivysilani.player.presentation.model.AudioPlayerUiSettings
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.AudioServiceRule
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.completeOnboarding
import eu.inmite.prj.ct.ct4.android.serveContent
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.silentWav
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
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlaybackTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    /**
     * Polls value for up to 20 seconds, idling the main looper and sleeping 20 ms between tries,
     * and returns its first non-null result. Otherwise it throws AssertionError, so a hang fails
     * the test instead of blocking it.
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
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val appState = GlobalContext.get().get<AppStateManager>()
        // MainActivity's controller is connected to the audio service's session.
        val controller: MediaController = await { appState.audioController.value }

        // The id 42 matches the stream-data file served in serve(), whose title "Zápas dne" is the
        // text awaited next.
        appState.playAudioOnly(VideoId.VodVersionVideoId("42"))

        compose.waitForText("Zápas dne")
        // The media item can arrive after the title is shown, so it is awaited before the item
        // count and playWhenReady are checked.
        await { controller.currentMediaItem }
        assertEquals(1, controller.mediaItemCount)
        assertEquals(true, controller.playWhenReady)
    }

    @Test
    fun vodAudioLayoutShowsThePlayersPositionAndDurationAsTime() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This controller connects to the service's session without any app activity, so the
        // player UI below is tested apart from MainActivity.
        val future = MediaController.Builder(app, SessionToken(app, ComponentName(app, PlaybackServiceForAudioOnly::class.java))).buildAsync()
        // get() is called only once isDone is true, so it returns without blocking the polling
        // loop.
        val controller = await { future.takeIf { it.isDone }?.get() }
        // three seconds of silence
        val file = silentWav(File.createTempFile("silence", ".wav").apply { deleteOnExit() }, 24000)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            VodAudioPlayer(AudioPlayerUiSettings(), controller)
        }
        controller.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        controller.prepare()

        // The length shows once it is known; the position, still at the start, does not.
        compose.waitForText("00:03")
        controller.play()
        // The player's clock moves only while the main looper is idled for a span of time.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); controller.takeIf { it.playbackState == Player.STATE_ENDED } }
        // Both position labels have followed playback to its end.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("00:03"), useUnmergedTree = true).fetchSemanticsNodes().size == 3 }
        // Releasing the controller disconnects it from the service's session before the next test.
        controller.release()
    }

    companion object {
        private lateinit var server: ContentServer
        /**
         * Each name becomes a "name": "1" pair, and the pairs are joined with commas to fill the
         * nielsen and adScript objects of the stream data.
         */
        private val NIELSEN = listOf("adloadtype", "airdate", "assetid", "crossId1", "hasAds", "isfullepisode", "length",
            "mediaURL", "nol_c1", "nol_c2", "program", "segB", "segC", "title", "type").joinToString { "\"$it\": \"1\"" }
        private val ADSCRIPT = listOf("assetid", "attribute", "type", "program", "title", "length", "crossId", "livestream",
            "channelId").joinToString { "\"$it\": \"1\"" }

        /**
         * Starts one content server for the whole class, where each pair maps a path to the body
         * served for it.
         */
        @JvmStatic @BeforeClass
        fun serve() {
            server = serveContent(
                "remote-config.json" to "{}",
                "rest/cache/file/mobile/drm/config.json" to """{"drm": null}""",
                "rest/video/v1/playlist-vod/v1/stream-data/version/42.json" to """{"duration": 120.0, "title": "Zápas dne",
                    "streams": [{"url": "{server}/stream/42.mpd", "audioDescriptionUrl": null, "subtitles": []}],
                    "analytics": {"nielsen": {$NIELSEN}, "adScript": {$ADSCRIPT}},
                    "pegiRatingLink": null, "pegiRatingInfo": null, "previewTrackBaseUrl": null, "previewImageUrl": null}""",
            )
        }

        /**
         * Stops the shared server after every test in the class has run.
         */
        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
