/*
 * Launches MainActivity through ActivityScenario, with the app's content folder served by one
 * content server per class. Each test registers a null binder for the audio service's component,
 * then follows the onboarding screens by their resource texts. One test checks that skipping
 * stores the settings and that a second launch goes straight to the main screen. The other checks
 * that the onboarding page survives recreation. The server's property is cleared after the class,
 * so later classes do not reach a stopped server.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding

import android.Manifest
import android.app.Application
import android.content.ComponentName
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.serveContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * The empty rule starts no activity of its own. It reads the Compose content of the activity
     * that ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * True when at least one node in the merged tree has exactly this text.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun skippedOnboardingEndsInTheMainScreenAndIsNotShownAgain() {
        val app = shadowOf(context)
        // A bind to the audio service is answered with a null binder instead of a running service.
        app.setComponentNameAndServiceForBindService(ComponentName(context, PlaybackServiceForAudioOnly::class.java), null)
        // Granted before launch. The test then expects breaking notifications to be stored as
        // enabled.
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val skip = context.getString(R.string.about_app_button_skip)
        val myTab = context.getString(R.string.nav_my)

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { shown(skip) }
            // The main tab must not show while onboarding is on screen.
            assertTrue(!shown(myTab))
            compose.onNodeWithText(skip).performClick()
            compose.waitUntil(10_000) { shown(myTab) }
        }
        // The settings are read from the same Koin graph the activity used, after the scenario has
        // been closed.
        val streams = GlobalContext.get().get<GetSettingsStreamsUseCase>()()
        assertTrue(runBlocking { streams.onboardingCompletedStream.first() })
        assertTrue(runBlocking { streams.enableBreakingNotifications.first() })

        // A second launch in the same test must go straight to the main screen without showing the
        // skip button.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { shown(myTab) }
            assertTrue(!shown(skip))
        }
    }

    @Test
    fun theOnboardingStepIsKeptWhenTheScreenIsRecreated() {
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackServiceForAudioOnly::class.java), null)
        val skip = context.getString(R.string.about_app_button_skip)
        val firstPage = context.getString(R.string.about_app_content_title_1)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { shown(skip) }
            // Moves from the intro to the first content page, where the skip button is no longer
            // shown.
            compose.onNodeWithText(context.getString(R.string.about_app_button_show_more)).performClick()
            compose.waitUntil(10_000) { shown(firstPage) && !shown(skip) }
            scenario.recreate()
            // After recreation, either screen may come up first, so the wait accepts both and the
            // assertion decides.
            compose.waitUntil(10_000) { shown(firstPage) || shown(skip) }
            // Lets recomposition settle, so a late switch back to the intro would be seen.
            compose.waitForIdle()
            assertTrue(shown(firstPage) && !shown(skip))
        }
    }

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The relative path is resolved against the test's working folder.
            server = serveContent(base = File("content"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("ct.contentServer")
        }
    }
}
