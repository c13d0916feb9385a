/*
 * A Robolectric test checking how MainActivity turns widget taps into app state. Each tap is an
 * intent with a glance-action URI and ACTION, ID and WIDGET_TITLE extras. The test reads the Koin
 * AppStateManager directly after setup or newIntent, so each action must be handled at once.
 * Navigation actions set pendingDeepLink. The playback actions set the video or audio player data
 * and always pick the CH_4 channel, since no id is passed. The server serves an empty folder,
 * because only state is checked and nothing is loaded.
 */
package eu.inmite.prj.ct.ct4.android

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.DeepLinkEvent
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class MainActivityWidgetActionsTest {

    /** A widget tap as Glance's actionStartActivity delivers it: a glance-action URI with the parameters as extras. */
    private fun tap(action: String, id: String? = null) =
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setData(Uri.parse("glance-action://$action"))
            .putExtra("ACTION", action).putExtra("ID", id).putExtra("WIDGET_TITLE", "widget")

    @Test
    fun widgetTapsLeadWhereTheirNamesSay() {
        // This is the same AppStateManager instance the activity writes to, taken from Koin's
        // global context.
        val appState = GlobalContext.get().get<AppStateManager>()
        // No media session host here: the audio controller's bind is refused, as with no service.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .declareActionUnbindable(MediaSessionService.SERVICE_INTERFACE)
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap("OpenArticle", "42")).setup()
        // The value is read straight after setup, so the article deep link is set while the intent
        // is being handled.
        assertEquals(DeepLinkEvent.Article(42), appState.pendingDeepLink.value)

        // newIntent hands the next tap to the same activity, as when the app is already open.
        activity.newIntent(tap("OpenPrograms", "7"))
        assertEquals(DeepLinkEvent.PlannedProgram(7), appState.pendingDeepLink.value)
        activity.newIntent(tap("OpenArticles"))
        assertTrue(appState.pendingDeepLink.value is DeepLinkEvent.HomeTab)
        activity.newIntent(tap("OpenLive"))
        assertTrue(appState.pendingDeepLink.value is DeepLinkEvent.LiveTab)

        activity.newIntent(tap("LivePlayback"))
        // LivePlayback gets no id, and the video chosen is the live stream of CH_4.
        val live = appState.appStateStream.value.videoToBePlayedData!!.videoId
        assertTrue(live is VideoId.LiveVideoId && live.id == "CH_4")
        activity.newIntent(tap("TimeshiftPlayback"))
        val timeshift = appState.appStateStream.value.videoToBePlayedData!!.videoId
        assertTrue(timeshift is VideoId.TimeshiftStreamId && timeshift.id == "CH_4")
        // Audio playback sets audioPlayerData rather than video data, and makes the player visible
        // on the CH_4 live track.
        activity.newIntent(tap("AudioPlayback"))
        val audio = appState.appStateStream.value.audioPlayerData!!
        assertTrue(audio.visible && audio.audioTrackId is VideoId.LiveVideoId && audio.audioTrackId.id == "CH_4")
    }

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server folder is empty, since the test checks only state and loads nothing.
            server = ContentServer.start(0, Files.createTempDirectory("widget-actions"))
            System.setProperty("ct.contentServer", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Clearing the property keeps later test classes from reaching a stopped server.
            System.clearProperty("ct.contentServer")
        }
    }
}
