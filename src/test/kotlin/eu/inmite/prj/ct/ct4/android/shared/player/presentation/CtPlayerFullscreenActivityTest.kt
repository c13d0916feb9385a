package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import android.app.Activity
import android.os.Looper
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.AudioServiceRule
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.completeOnboarding
import eu.inmite.prj.ct.ct4.android.serveContent
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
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

@RunWith(RobolectricTestRunner::class)
class CtPlayerFullscreenActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    @Test
    fun launchedPlayerLoadsThePlaylistAndHandsTheInputBackForAudio() {
        completeOnboarding()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val appState = GlobalContext.get().get<AppStateManager>()
        CtPlayerFullscreenActivity.launch(main.videoActivityLauncher, main, VideoId.VodVersionVideoId("42"), appStateManager = appState)

        val launched = shadowOf(main).nextStartedActivityForResult
        val player = Robolectric.buildActivity(CtPlayerFullscreenActivity::class.java, launched.intent).setup().get()
        var state: State<CtPlayerViewModel.ScreenState>? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (state !is State.Loaded && state !is State.Error && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            state = runBlocking { player.viewModel.screenStateStream.first() }
        }
        val screen = (state as State.Loaded).data
        assertEquals(listOf("{server}/stream/42.mpd".replace("{server}", server.url())), screen.playlist.media.map { it.streamUrl })
        assertEquals("Zápas dne", screen.playlist.setup.title)

        // The user switches to audio only at 5 s: the input goes back to MainActivity, which plays it as audio.
        CtPlayerFullscreenActivityVideoPlayerNavigation(screen, mutableStateOf(false), player, MainScope(), DrawerState(DrawerValue.Closed))
            .onAudioOnlyRequest(5_000)
        assertEquals(Activity.RESULT_OK, shadowOf(player).resultCode)
        shadowOf(main).receiveResult(launched.intent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        val audio = appState.appStateStream.value.audioPlayerData!!
        assertEquals("42", audio.audioTrackId.id)
        assertEquals(5_000L, audio.startTimeMs)
    }

    companion object {
        private lateinit var server: ContentServer
        private val NIELSEN = listOf("adloadtype", "airdate", "assetid", "crossId1", "hasAds", "isfullepisode", "length",
            "mediaURL", "nol_c1", "nol_c2", "program", "segB", "segC", "title", "type").joinToString { "\"$it\": \"1\"" }
        private val ADSCRIPT = listOf("assetid", "attribute", "type", "program", "title", "length", "crossId", "livestream",
            "channelId").joinToString { "\"$it\": \"1\"" }

        @JvmStatic @BeforeClass
        fun serve() {
            server = serveContent(
                "remote-config.json" to "{}",
                "rest/cache/file/mobile/drm/config.json" to """{"drm": {"widevineProxyUrl": "{server}/license"}}""",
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
