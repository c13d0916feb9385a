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
class MainActivityFirstRunTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    @Test
    fun firstRunOpensOnboarding() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitForText(text(R.string.about_app_button_skip))
    }

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic @BeforeClass
        fun serve() { server = serveContent("remote-config.json" to "{}") }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
