/*
 * A Robolectric test checking that a "potemkin_extra" intent extra with the value "potemkin_live"
 * makes MainActivity open with the tab labelled by R.string.nav_tv selected. Only an empty Remote
 * Config is served, so the check covers navigation alone.
 */
package eu.inmite.prj.ct.ct4.android

import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityPotemkinExtraTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    @Test
    fun potemkinExtraOpensItsTab() {
        completeOnboarding()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("potemkin_extra", "potemkin_live")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Waiting for the label first ensures the bottom navigation has been composed before its
        // selection is checked.
        compose.waitForText(text(R.string.nav_tv))
        compose.onNodeWithText(text(R.string.nav_tv)).assertIsSelected()
    }

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic @BeforeClass
        fun serve() { server = serveContent("remote-config.json" to "{}") }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
