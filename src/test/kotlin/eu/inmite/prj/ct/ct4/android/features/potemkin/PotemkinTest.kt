/*
 * Exercises the app's Potemkin mode. The class-level server serves a remote configuration with
 * state 3, a title and a text, alongside the shared content folder. The first test watches
 * MainActivity hand over to PotemkinActivity. The other two trigger the config fetch themselves
 * through the Koin RemoteConfigurationSource and wait for the FULL state before launching
 * PotemkinActivity; they then check its message and its try-again path. The try-again test starts
 * a second server serving state 0 and afterwards restores the class server's address, so later
 * tests still see Potemkin mode.
 */
package eu.inmite.prj.ct.ct4.android.features.potemkin

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.potemkin.presentation.PotemkinActivity
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.serveContent
import eu.inmite.prj.ct.ct4.android.text
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Remote config PotemkinState 3 (FULL) from the content server puts the app in Potemkin mode. */
@RunWith(RobolectricTestRunner::class)
class PotemkinTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun mainActivityHandsOverToPotemkinActivity() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val app = shadowOf(context)
        // MainActivity binds the audio session service; Robolectric runs no service, so it answers unbound.
        app.setComponentNameAndServiceForBindService(ComponentName(context, PlaybackServiceForAudioOnly::class.java), null)
        // setup() runs create, start and resume in one call. The handover is expected only
        // afterwards, which is why the loop below keeps idling the main looper.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var started = app.nextStartedActivity
        // Polls for up to 500 rounds of 20 ms, about 10 seconds. Each round runs pending
        // main-looper tasks, sleeps so background work can progress, and reads the next started
        // intent. Once an intent is seen, the remaining rounds return at once.
        repeat(500) {
            if (started != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = app.nextStartedActivity
        }
        // The null-safe chain makes the assertion fail with a null actual value, not throw, when
        // nothing was started.
        assertEquals(PotemkinActivity::class.java.name, started?.component?.className)
        // The handover must also finish MainActivity.
        assertTrue(main.get().isFinishing)
    }

    @Test
    fun potemkinScreenShowsTheRemoteMessage() {
        // The app opens this screen once the fetched config is in Potemkin mode (MainActivity hands over), and the
        // screen keeps the mode it has when its first config arrives: the fetch is done first, as in the app.
        val config = GlobalContext.get().get<RemoteConfigurationSource>()
        config.makeFetch()
        // Polled on the main thread until the fetched config reports FULL, so the screen gets
        // Potemkin mode with its first config.
        awaitMain("the Potemkin mode fetched") { config.potemkinFlow.value?.state == Potemkin.PotemkinState.FULL }
        ActivityScenario.launch(PotemkinActivity::class.java).use {
            compose.waitUntil(10_000) {
                // assertExists throws until the node appears; runCatching turns that into a
                // boolean, so waitUntil keeps polling.
                runCatching { compose.onNodeWithText("Vysílání přerušeno").assertExists() }.isSuccess
            }
            // The served RedFlagText, checked once, since the title has already appeared.
            compose.onNodeWithText("Sledujte živé vysílání.").assertExists()
        }
    }

    @Test
    fun tryAgainOpensTheMainScreenOnceTheFetchedConfigEndsPotemkinMode() {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val config = GlobalContext.get().get<RemoteConfigurationSource>()
        config.makeFetch()
        awaitMain("the Potemkin mode fetched") { config.potemkinFlow.value?.state == Potemkin.PotemkinState.FULL }
        ActivityScenario.launch(PotemkinActivity::class.java).use {
            compose.waitUntil(10_000) {
                runCatching { compose.onNodeWithText(text(R.string.potemkin_try_again)).assertExists() }.isSuccess
            }
            // The broadcast is back: the config fetched on the tap ends Potemkin mode.
            val ended = serveContent("remote-config.json" to """{"PotemkinState": "0"}""")
            // The finally block below restores the class server's address in ct.contentServer,
            // because starting this server changes it.
            try {
                compose.onNodeWithText(text(R.string.potemkin_try_again)).performClick()
                // Drains every pending started intent and passes once any of them targets
                // MainActivity. Other intents seen on the way are consumed and ignored.
                awaitMain("MainActivity started") {
                    generateSequence { app.nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }
                }
            } finally {
                // Runs even when the tap or the wait fails, so the state-0 server never outlives
                // this test.
                ended.stop()
                System.setProperty("ct.contentServer", server.url())
            }
        }
    }

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Serves the Potemkin config beside the files of the content folder. The title and
            // text here are the strings the message test waits for.
            server = serveContent(
                "remote-config.json" to """{"PotemkinState": "3", "RedFlagTitle": "Vysílání přerušeno", "RedFlagText": "Sledujte živé vysílání."}""",
                base = File("content"),
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("ct.contentServer")
        }
    }
}
