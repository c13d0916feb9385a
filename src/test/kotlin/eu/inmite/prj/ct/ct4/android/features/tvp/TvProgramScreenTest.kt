/*
 * Renders TvProgramScreen with the Koin-provided view model inside a bare ComponentActivity and
 * checks that it lists the day's two programme items. The class setup writes a GraphQL response
 * for today's date into a temporary folder, building the items with TvProgramTest.entry. It then
 * starts a content server on that folder and publishes its address in ct.contentServer. The test
 * waits for the view model's loaded state before asserting, so the checks run against the rendered
 * list rather than a loading screen.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.today
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.TvProgramScreen
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.TvProgramViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.ui.theme.CTSportTheme
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class TvProgramScreenTest {
    companion object {
        private lateinit var server: ContentServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Robolectric hands Firebase's session service a null binder, so its client throws on a
            // background thread once an activity starts; Crashlytics then ends the JVM unless a default
            // handler stands before it.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in $t: $e") }
            // The response file below is named after this date, so the screen finds the items only
            // if the first day it requests is today.
            val today = today()
            val folder = Files.createTempDirectory("tvp-screen")
            Files.createDirectories(folder.resolve("graphql/GetTvProgram"))
            // One channel with two items, at 9:00 and 11:00, served as the GetTvProgram answer for
            // today.
            Files.writeString(folder.resolve("graphql/GetTvProgram/date=$today.json"),
                """{"data":{"TVProgramDailyChannelsPlanV2":[{"currentBroadcast":null,"program":[
                ${TvProgramTest.entry("A1", "Biatlon", today, 9)},${TvProgramTest.entry("A2", "Lyžování", today, 11)}]}]}}""")
            server = ContentServer.start(0, folder)
            System.setProperty("ct.contentServer", server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("ct.contentServer")
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun tvProgramScreenListsTheDaysItems() {
        // The view model takes a SavedStateHandle as a Koin parameter; an empty one passes no
        // arguments.
        val viewModel = GlobalContext.get().get<TvProgramViewModel> { parametersOf(SavedStateHandle()) }
        compose.setContent {
            // Theme and window size are given explicitly, so the layout does not follow the
            // Robolectric device configuration.
            CTSportTheme(darkTheme = false, windowsSize = WindowSize.Compact) {
                TvProgramScreen(StandardNavController(rememberNavController()), viewModel)
            }
        }
        // Waits up to 10 seconds for Loaded; asserting right after setContent would meet the
        // loading state.
        compose.waitUntil(10_000) { viewModel.screenState.tvProgram is State.Loaded }
        compose.onNodeWithText("Biatlon").assertIsDisplayed()
        compose.onNodeWithText("Lyžování").assertIsDisplayed()
    }
}
