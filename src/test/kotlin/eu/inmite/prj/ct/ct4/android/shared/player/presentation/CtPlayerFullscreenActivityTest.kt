/*
 * Drives the fullscreen player activity against a local content server set up by the companion.
 * The test expects "{server}" in served stream urls to come back as the server's url. Each test
 * completes onboarding, sets up MainActivity and launches the player through its video activity
 * launcher. It then builds CtPlayerFullscreenActivity from the started intent, so the player gets
 * exactly the intent MainActivity produced. The first test follows the audio-only hand-off back
 * through the activity result into AppStateManager. The second opens the controls and settings
 * sheet and checks the player's track selection.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import android.app.Activity
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.C
import androidx.media3.ui.PlayerView
import contentserver.ContentServer
import cz.alvivel.ivysilani.player.cast.CastButtonSemantics
import eu.inmite.prj.ct.ct4.android.AudioServiceRule
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.completeOnboarding
import eu.inmite.prj.ct.ct4.android.serveContent
import eu.inmite.prj.ct.ct4.android.text
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class CtPlayerFullscreenActivityTest {
    /**
     * An empty rule launches no activity of its own. It finds the Compose content of the
     * activities the tests build.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    @Test
    fun launchedPlayerLoadsThePlaylistAndHandsTheInputBackForAudio() {
        completeOnboarding()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val appState = GlobalContext.get().get<AppStateManager>()
        // Launching through main's videoActivityLauncher records the start as for-result, so the
        // result can later be delivered back to main.
        CtPlayerFullscreenActivity.launch(main.videoActivityLauncher, main, VideoId.VodVersionVideoId("42"), appStateManager = appState)

        val launched = shadowOf(main).nextStartedActivityForResult
        // Building the player from the recorded intent gives it the same extras the launch put in.
        val player = Robolectric.buildActivity(CtPlayerFullscreenActivity::class.java, launched.intent).setup().get()
        var state: State<CtPlayerViewModel.ScreenState>? = null
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s, idling the main looper and reading the first value of the screen
        // state stream, until loading ends either way.
        while (state !is State.Loaded && state !is State.Error && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            state = runBlocking { player.viewModel.screenStateStream.first() }
        }
        // The cast throws if the loop ended in Error or at the deadline, so the test fails here in
        // those cases.
        val screen = (state as State.Loaded).data
        // The single stream of the served playlist, with its placeholder replaced by the server's
        // url.
        assertEquals(listOf("{server}/stream/42.mpd".replace("{server}", server.url())), screen.playlist.media.map { it.streamUrl })
        assertEquals("Zápas dne", screen.playlist.setup.title)

        // The user switches to audio only at 5 s: the input goes back to MainActivity, which plays it as audio.
        CtPlayerFullscreenActivityVideoPlayerNavigation(screen, mutableStateOf(false), player, MainScope(), DrawerState(DrawerValue.Closed))
            .onAudioOnlyRequest(5_000)
        // The navigation object was built directly with a closed drawer, so onAudioOnlyRequest
        // runs without tapping. The argument 5 000 is the position in ms. The player then sets
        // RESULT_OK and a result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(player).resultCode)
        // Robolectric does not deliver results on its own. receiveResult passes the player's
        // result to main for the launched intent, and main puts the audio data into the app state.
        shadowOf(main).receiveResult(launched.intent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        val audio = appState.appStateStream.value.audioPlayerData!!
        assertEquals("42", audio.audioTrackId.id)
        // The 5 000 ms position is carried through unchanged.
        assertEquals(5_000L, audio.startTimeMs)
    }

    @Test
    fun controlsShowAndTheSettingsSheetChoosesTheStreamsTracks() {
        // An AAC decoder, so that the player counts the stream's audio tracks as playable.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2)).build()).build())
        completeOnboarding()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CtPlayerFullscreenActivity.launch(main.videoActivityLauncher, main, VideoId.VodMediaExternalVideoId("ep1"),
            appStateManager = GlobalContext.get().get())
        val activity = Robolectric.buildActivity(CtPlayerFullscreenActivity::class.java,
            shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        // A lambda, so each call reads the current settings state.
        val settings = { runBlocking { activity.viewModel.settingsState.first() } }
        // The playlist must be loaded before track information can appear.
        awaitMain("the playlist") { runBlocking { activity.viewModel.screenStateStream.first() } is State.Loaded }
        // The player's thread runs on the clock, which only the main looper moves on.
        compose.waitUntil(20_000) {
            // Each pass moves the main looper clock 100 ms. The served manifest has two video
            // representations and one subtitle file, which the two expected counts match.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            settings().videoTrackItems?.size == 2 && settings().subtitlesTracks?.size == 1
        }
        // The labels come from the manifest's lang attributes. The AAC codec registered above
        // matches the audio/mp4a-latm format of their mp4a.40.2 streams.
        assertEquals(listOf("cs", "en"), settings().audioTracks?.map { it.data.label })

        // Tapping the player shows its controls. The next-episode button appears because the
        // served metadata has a playable next episode.
        compose.onNodeWithTag("video_player").performClick()
        compose.onNodeWithTag(CastButtonSemantics.ChromecastButton).assertExists()
        compose.onNodeWithContentDescription("Další díl").assertExists()
        compose.onNodeWithContentDescription("Nastavení").performClick()
        compose.onNodeWithText(text(R.string.player_settings_video_quality), useUnmergedTree = true).performClick()
        // Picking the 360p entry is what later shows as a maxVideoHeight of 360.
        compose.onNodeWithText("Střední (360p)", useUnmergedTree = true).performClick()
        compose.onNodeWithText(text(R.string.player_settings_video_quality), useUnmergedTree = true).performClick()
        compose.onNodeWithText(text(R.string.player_settings_audio_track), useUnmergedTree = true).performClick()
        compose.onNodeWithText("en", useUnmergedTree = true).performClick()

        // A breadth-first walk of the view tree. Each level is replaced by the children of its
        // ViewGroups until none are left, and the first PlayerView found supplies the player.
        val player = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten().filterIsInstance<PlayerView>().first().player!!
        // Choosing the 360p quality limits track selection to a maximum height of 360.
        assertEquals(360, player.trackSelectionParameters.maxVideoHeight)
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Waits until the selected audio group's first format is English, which requires the
            // player to have switched tracks after the choice.
            player.currentTracks.groups.single { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }.getTrackFormat(0).language == "en"
        }
    }

    companion object {
        private lateinit var server: ContentServer
        /**
         * Each key is given "1". joinToString with its default ", " separator yields the body of a
         * JSON object, embedded under analytics in both playlists.
         */
        private val NIELSEN = listOf("adloadtype", "airdate", "assetid", "crossId1", "hasAds", "isfullepisode", "length",
            "mediaURL", "nol_c1", "nol_c2", "program", "segB", "segC", "title", "type").joinToString { "\"$it\": \"1\"" }
        /**
         * The same pattern for the second analytics object.
         */
        private val ADSCRIPT = listOf("assetid", "attribute", "type", "program", "title", "length", "crossId", "livestream",
            "channelId").joinToString { "\"$it\": \"1\"" }

        @JvmStatic @BeforeClass
        fun serve() {
            // Paths map to file contents. In the manifest, a timescale of 1000 with a duration of
            // 4000 gives 4 s segments over PT2M, the 120 s that the playlists state. ${'$'} writes
            // a literal dollar sign in the Kotlin raw string, so the RepresentationID and Number
            // template variables reach the manifest. The subtitle file has one cue, 0 to 5 s.
            server = serveContent(
                "remote-config.json" to "{}",
                "rest/cache/file/mobile/drm/config.json" to """{"drm": {"widevineProxyUrl": "{server}/license"}}""",
                "rest/video/v1/playlist-vod/v1/stream-data/version/42.json" to """{"duration": 120.0, "title": "Zápas dne",
                    "streams": [{"url": "{server}/stream/42.mpd", "audioDescriptionUrl": null, "subtitles": []}],
                    "analytics": {"nielsen": {$NIELSEN}, "adScript": {$ADSCRIPT}},
                    "pegiRatingLink": null, "pegiRatingInfo": null, "previewTrackBaseUrl": null, "previewImageUrl": null}""",
                // A programme with a next episode: two video qualities, two audio languages and Czech subtitles.
                "rest/video/v1/playlist-vod/v1/stream-data/media/external/ep1.json" to """{"duration": 120.0, "title": "Díl 1",
                    "streams": [{"url": "{server}/stream/ep1.mpd", "audioDescriptionUrl": null,
                    "subtitles": [{"language": "cs", "files": [{"url": "{server}/stream/ep1.cs.vtt", "format": "vtt"}]}]}],
                    "analytics": {"nielsen": {$NIELSEN}, "adScript": {$ADSCRIPT}},
                    "pegiRatingLink": null, "pegiRatingInfo": null, "previewTrackBaseUrl": null, "previewImageUrl": null}""",
                "rest/stream/ep1.cs.vtt" to "WEBVTT\n\n00:00.000 --> 00:05.000\nDobrý den\n",
                "rest/stream/ep1.mpd" to """<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT2M"
                    profiles="urn:mpeg:dash:profile:isoff-live:2011" minBufferTime="PT2S"><Period>
                    <AdaptationSet mimeType="video/mp4" codecs="avc1.4d401f"><SegmentTemplate timescale="1000" duration="4000"
                      initialization="v${'$'}RepresentationID${'$'}.mp4" media="v${'$'}RepresentationID${'$'}-${'$'}Number${'$'}.m4s"/>
                      <Representation id="360" bandwidth="800000" width="640" height="360"/>
                      <Representation id="720" bandwidth="2500000" width="1280" height="720"/></AdaptationSet>
                    <AdaptationSet mimeType="audio/mp4" codecs="mp4a.40.2" lang="cs"><SegmentTemplate timescale="1000"
                      duration="4000" initialization="acs.mp4" media="acs-${'$'}Number${'$'}.m4s"/>
                      <Representation id="acs" bandwidth="128000" audioSamplingRate="48000"/></AdaptationSet>
                    <AdaptationSet mimeType="audio/mp4" codecs="mp4a.40.2" lang="en"><SegmentTemplate timescale="1000"
                      duration="4000" initialization="aen.mp4" media="aen-${'$'}Number${'$'}.m4s"/>
                      <Representation id="aen" bandwidth="128000" audioSamplingRate="48000"/></AdaptationSet>
                    </Period></MPD>""",
                "graphql/MediumMeta.json" to """{"data": {"mediaMeta": {"description": null, "duration": 120, "images": {"card": null},
                    "id": "1", "idec": "ep1", "indexes": [], "title": "Díl 1", "show": {"title": "Pořad"},
                    "nextEpisode": {"episodeId": "2", "idec": "ep2", "title": "Díl 2", "images": {"card": null}, "isPlayable": true}}}}""",
            )
        }

        /**
         * Runs once, after every test of the class.
         */
        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
