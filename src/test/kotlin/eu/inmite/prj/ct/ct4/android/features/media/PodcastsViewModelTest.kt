/*
 * Tests that PodcastsViewModel builds one podcast strip per entry of the mediaPodcasts remote
 * config value. Setup writes a config with two entries and one aggregator answer with two
 * episodes. The test creates the view model, triggers the remote config fetch and waits for a
 * non-empty list of strips, then checks every strip's title and sidp but only the first strip's
 * episodes.
 */
package eu.inmite.prj.ct.ct4.android.features.media

import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.sidpVideo
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.PodcastsViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PodcastsViewModelTest {
    companion object {
        private lateinit var content: MediaContent

        @BeforeClass @JvmStatic
        fun start() {
            content = MediaContent()
            // The entries are a JSON array stored as a string value, each pairing a title with an
            // sidp.
            content.put("remote-config.json", """{"mediaPodcasts":
                "[{\"title\": \"Studio\", \"sidp\": \"555\"}, {\"title\": \"Rozhovory\", \"sidp\": \"777\"}]"}""")
            content.graphql("GetVideoagregatorVideos", "get_videoagregator_videos",
                """{"results": [${sidpVideo("a", "Díl 1")}, ${sidpVideo("b", "Díl 2")}]}""")
        }

        @AfterClass @JvmStatic
        fun stop() = content.stop()
    }

    @Test
    fun podcastsShowAStripPerRemoteConfigEntry() {
        val viewModel = GlobalContext.get().get<PodcastsViewModel>()
        // The strips are built from the config this fetch reads, so without it there is nothing to
        // list.
        GlobalContext.get().get<RemoteConfigurationSource>().makeFetch()
        awaitMain("the podcast strips") {
            (viewModel.screenState.podcastStrips as? State.Loaded)?.data?.isNotEmpty() == true
        }
        val strips = (viewModel.screenState.podcastStrips as State.Loaded).data
        // The strips keep the config's order and carry its titles and sidp values.
        assertEquals(listOf("Studio" to "555", "Rozhovory" to "777"), strips.map { it.title to it.sidp })
        assertEquals(listOf("Díl 1", "Díl 2"), strips.first().podcasts.map { it.title })
    }
}
