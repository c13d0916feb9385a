/*
 * Tests the media tab view model against a shared MediaContent. Setup writes a remote config that
 * names a podcast strip and a videos title, and adds answers for the programmes-by-status and
 * aggregator video operations. The first test triggers the remote config fetch and waits for the
 * configured title before it checks the lists. The second test removes the programmes answer for
 * its own run and puts it back in a finally block, so the folder is whole again for the other
 * test.
 */
package eu.inmite.prj.ct.ct4.android.features.media

import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.program
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.sidpVideo
import eu.inmite.prj.ct.ct4.android.features.media.presentation.model.MediaScreenData
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.MediaViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class MediaViewModelTest {
    companion object {
        private lateinit var content: MediaContent

        @BeforeClass @JvmStatic
        fun start() {
            content = MediaContent()
            // mediaPodcasts holds a JSON array encoded as a string, hence the escaped quotes;
            // mediaVideosTagIds holds a single id followed by a semicolon.
            content.put("remote-config.json", """{"mediaPodcasts": "[{\"title\": \"Studio\", \"sidp\": \"555\"}]",
                "mediaVideosTitle": "Sestřihy", "mediaVideosTagIds": "7;"}""")
            // One broadcasted programme, the helper's default status, and one planned programme.
            content.graphql(PROGRAMS, "get_media_programs", """{"metadata": {"totalCount": 2},
                "results": [${program(1, "Hokej: finále")}, ${program(2, "Fotbal živě", status = "planned")}]}""")
            // Two episodes answer for the configured podcast strip.
            content.graphql("GetVideoagregatorVideos", "get_videoagregator_videos",
                """{"results": [${sidpVideo("a", "Díl 1")}, ${sidpVideo("b", "Díl 2")}]}""")
        }

        /**
         * Named once because the error test deletes and restores this answer file.
         */
        private const val PROGRAMS = "GetMediaProgramsByStatus"

        @AfterClass @JvmStatic
        fun stop() = content.stop()
    }

    @Test
    fun mediaTabShowsRecordsAndTheRemoteConfigStrips() {
        val viewModel = GlobalContext.get().get<MediaViewModel>()
        // What App does when it comes to the foreground.
        GlobalContext.get().get<RemoteConfigurationSource>().makeFetch()
        // Assigned inside the wait, so the data that met the condition is the data asserted on.
        var data: MediaScreenData? = null
        awaitMain("the media lists of the remote config") {
            data = (viewModel.screenState.screenData as? State.Loaded)?.data
            // The title appears only after the remote config has been applied, so waiting for it
            // also waits for the lists that config drives.
            data?.videosTitle == StringModel.String("Sestřihy")
        }
        // Only the broadcast (past) record is listed; the planned programme is left out.
        assertEquals(listOf("Hokej: finále"), data!!.pastProgramRecords.map { it.title })
        // The podcast list holds the aggregator episodes in their answer order.
        assertEquals(listOf("Díl 1", "Díl 2"), data!!.podcasts.map { it.title })
    }

    @Test
    fun failedProgrammeRequestShowsTheErrorState() {
        // Deleting the answer makes the programmes request fail in this test alone.
        val answer = content.folder.resolve("graphql/$PROGRAMS.json")
        val kept = Files.readString(answer)
        Files.delete(answer)
        try {
            val viewModel = GlobalContext.get().get<MediaViewModel>()
            // Waits for loading to end, then asserts that it ended in Error and not in Loaded.
            awaitMain("the error state") { viewModel.screenState.screenData !is State.Loading }
            assertTrue(viewModel.screenState.screenData is State.Error)
        } finally {
            // Restored in finally even when an assertion fails, because the folder is shared by
            // the whole class.
            Files.writeString(answer, kept)
        }
    }
}
