/*
 * Launches MainActivity with a remote config whose forceUpdateVersion no installed version can
 * reach. It then waits until both the configured message and the update button label are on
 * screen. The companion serves this config over the sample content folder and clears
 * ct.contentServer after the class.
 */
package eu.inmite.prj.ct.ct4.android.features.forceupdate

import android.app.Application
import android.content.ComponentName
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.serveContent
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Remote config from the content server asks for a version above the installed one. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun newerRequiredVersionShowsTheForceUpdateScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The binding to the audio service is answered with a null binder instead of a real
        // service's one.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackServiceForAudioOnly::class.java), null)
        // The button label is read from resources, so the wait matches whatever the string
        // resource holds.
        val update = context.getString(R.string.force_update_button_update)

        // use closes the scenario, destroying the activity, whether the wait returns or throws.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText("Nová verze je nutná").fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodesWithText(update).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Int.MAX_VALUE is the largest Int, so any installed version compares below it; like
            // the other fields, it is sent as a string.
            server = serveContent(
                "remote-config.json" to """{"forceUpdateVersion": "${Int.MAX_VALUE}", "forceUpdateTitle": "Aktualizace", "forceUpdateMessage": "Nová verze je nutná"}""",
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
