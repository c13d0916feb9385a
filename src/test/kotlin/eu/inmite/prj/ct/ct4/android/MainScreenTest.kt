/*
 * Checks that, after completeOnboarding(), MainActivity opens on the News tab and that each bottom
 * tab takes the selection when clicked. For the whole class, the companion serves
 * remote-config.json as an empty JSON object. The audio service rule applies to every test.
 */
package eu.inmite.prj.ct.ct4.android

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    @Test
    fun onboardedStartShowsTheTabsAndEachCanBeSelected() {
        completeOnboarding()
        // setup() takes the activity through create, start and resume, so the composition exists
        // before the wait for the News label.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitForText(text(R.string.nav_news))
        // A tab is the selectable node with the tab's label (a screen title may repeat the label).
        val tab = { label: Int -> compose.onNode(hasText(text(label)) and isSelectable()) }
        tab(R.string.nav_news).assertIsSelected()
        listOf(R.string.nav_flash_news, R.string.nav_tv, R.string.nav_media, R.string.nav_my, R.string.nav_news).forEach {
            // Each tab is checked as not selected before its click, so the selection is proved to
            // come from the click. News comes last, after the other tabs have taken the selection
            // from it.
            tab(it).assertIsNotSelected().performClick().assertIsSelected()
        }
    }

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic @BeforeClass
        fun serve() { server = serveContent("remote-config.json" to "{}") }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
