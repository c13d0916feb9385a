/*
 * Drives the real MainActivity through Compose and Robolectric to check that every row of the My
 * tab opens its screen and that Back returns to the list. Setup gives the audio playback service a
 * null binder, saves onboarding as completed and starts a content server over the content folder.
 * The test opens the My tab, clicks each row, waits for a text of the opened screen and presses
 * Back. On the sections screen it also removes a Home favourite and restores it, checked through
 * the favourites use case, and the cookie screen must show the consent id. Waits use the Compose
 * frame clock, except where the menu is stored on another thread.
 */
package eu.inmite.prj.ct.ct4.android.features.my

import android.app.Application
import android.content.ComponentName
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.BuildConfig
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCase
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.serveContent
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetFavoritesMenuUseCase
import eu.inmite.prj.ct.ct4.android.utils.AppUuidProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyScreenTest {
    /**
     * An empty compose rule attaches to whatever activity the scenario launches, which is why the
     * test launches the activity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * True when at least one node anywhere shows the text; it is the wait condition used
     * throughout.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun myTabOpensEachSettingsScreen() {
        // Under Robolectric, any bind to the audio-only playback service is given a null binder.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackServiceForAudioOnly::class.java), null)
        // Saved before launch, so the activity starts with onboarding completed.
        runBlocking { GlobalContext.get().get<SaveSettingsUseCase>()(Settings(onboardingCompleted = true)) }
        // The version line is shown by the My list alone ("Nastavení" is also a section label and the cookie bar's button).
        val header = "${context.getString(R.string.settings_version_version_number)} ${BuildConfig.VERSION_NAME}"

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val myTab = context.getString(R.string.nav_my)
            // The 15_000 timeouts are in milliseconds.
            compose.waitUntil(15_000) { shown(myTab) }
            // onFirst picks one node when the label appears more than once.
            compose.onAllNodesWithText(myTab).onFirst().performClick()
            compose.waitUntil(15_000) { shown(header) }

            // Each row the My tab offers -> a text of the screen it opens.
            listOf(
                R.string.settings_saved_articles_title to R.string.settings_saved_articles_empty_title,
                R.string.settings_reminders_title to R.string.settings_reminders_empty_title,
                R.string.settings_sections_title to R.string.settings_menu_order_title,
                R.string.settings_notifications_title to R.string.settings_notifications_description,
                R.string.settings_playback_video_quality_title to R.string.settings_playback_video_quality_wifi_only_title,
                R.string.settings_text_size_title to R.string.settings_text_size_example_big,
                R.string.cookies_title to R.string.cookies_sdk_list,
                R.string.settings_about_app to R.string.about_app_content_title_1,
                R.string.debug_screen_title to R.string.debug_Screen_specification,
            ).forEach { (itemId, contentId) ->
                val item = context.getString(itemId)
                // Scrolled to the end first so a row is not left under the bottom bar drawn over the list.
                compose.onAllNodesWithText(header).onFirst().performScrollTo()
                // A row may expose its label only in a content description, so both are matched,
                // and by substring because that description holds more than the label.
                val node = compose.onAllNodes(hasText(item) or hasContentDescription(item, substring = true)).onFirst().performScrollTo()
                // Rows and tiles replace their semantics with an accessibility description (tiles lose the click action).
                if (SemanticsActions.OnClick in node.fetchSemanticsNode().config) node.performSemanticsAction(SemanticsActions.OnClick)
                else node.performTouchInput { click(Offset(centerX, 1f)) }
                // The My tab's list gives way to the opened screen, which shows its own content; Back returns to the list.
                compose.waitUntil(15_000) { !shown(header) && shown(context.getString(contentId)) }
                // Two rows get extra checks on their opened screen before Back.
                when (itemId) {
                    R.string.settings_sections_title -> removeAndRestoreFavourite()
                    // The consent id is shown under the cookie settings.
                    R.string.cookies_title -> {
                        // Invoking AppUuidProvider gives the consent id the cookie screen must
                        // show.
                        val id = GlobalContext.get().get<AppUuidProvider>()()
                        compose.waitUntil(15_000) { compose.onAllNodes(hasText(id, substring = true)).fetchSemanticsNodes().isNotEmpty() }
                    }
                }
                // Back goes through the activity's dispatcher, the same way a system Back press
                // reaches it.
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                // The next row is tried only once the list is back.
                compose.waitUntil(15_000) { shown(header) }
            }
        }
    }

    /** In edit mode a favourite's remove button takes it out of the Home section menu, and its add button among the removed sections brings it back. */
    private fun removeAndRestoreFavourite() {
        // The favourites use case reports the Home section menu as stored, whatever the screen
        // shows.
        val homeMenu = GlobalContext.get().get<GetFavoritesMenuUseCase>()
        // Reads the current first value of the stream each time it is called.
        fun favourites() = runBlocking { homeMenu().first() }.map { it.title }
        // Takes the first favourite, whatever its title, so the test does not depend on a
        // particular section.
        val section = favourites().first()
        // Edit mode is what shows the buttons beside the rows.
        compose.onNodeWithText(context.getString(R.string.settings_menu_order_edit)).performClick()
        // Exactly one button must stand beside the title, so the click below cannot land on
        // another row's button.
        compose.waitUntil(15_000) { shown(section) && buttonBeside(section).fetchSemanticsNodes().size == 1 }
        // In the favourites list this button removes the section.
        buttonBeside(section).onFirst().performClick()
        // The menu is stored on another thread (real time, not the test's frame clock).
        awaitMain("the section out of the Home menu") { section !in favourites() }
        // After removal the section shows once, among the removed sections, with a single button
        // beside it.
        compose.waitUntil(15_000) {
            shown(context.getString(R.string.settings_menu_order_removed_popular_desc)) &&
                compose.onAllNodesWithText(section).fetchSemanticsNodes().size == 1 && buttonBeside(section).fetchSemanticsNodes().size == 1
        }
        // This time the button adds the section back.
        buttonBeside(section).onFirst().performClick()
        awaitMain("the section back in the Home menu") { section in favourites() }
    }

    /** A row's button (an unlabelled image) stands left of the row's title. */
    private fun buttonBeside(title: String): SemanticsNodeInteractionCollection {
        // Bounds of the first node with the title, in root coordinates like the candidates'.
        val row = compose.onAllNodesWithText(title).onFirst().fetchSemanticsNode().boundsInRoot
        // A candidate counts when its right edge is at or left of the title's left edge and its
        // vertical centre lies between the title's top and bottom; a title spanning y 100 to 140
        // accepts a button centred at y 120.
        return compose.onAllNodes(hasClickAction() and SemanticsMatcher("left of $title") { it.boundsInRoot.right <= row.left && it.boundsInRoot.center.y in row.top..row.bottom })
    }

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Serves the content folder, resolved against the working directory.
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
