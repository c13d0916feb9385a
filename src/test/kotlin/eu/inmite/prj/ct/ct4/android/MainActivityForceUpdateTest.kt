package eu.inmite.prj.ct.ct4.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityForceUpdateTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    @Test
    fun forceUpdateFromRemoteConfigReplacesTheMainScreen() {
        completeOnboarding()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Fetched when the app comes to the foreground.
        compose.waitForText("Nová verze je povinná")
        compose.waitForText(text(R.string.force_update_button_update))
    }

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic @BeforeClass
        fun serve() {
            server = serveContent(
                "remote-config.json" to
                    """{"forceUpdateVersion": "999999", "forceUpdateTitle": "Nová verze je povinná", "forceUpdateMessage": "Aktualizujte"}"""
            )
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
