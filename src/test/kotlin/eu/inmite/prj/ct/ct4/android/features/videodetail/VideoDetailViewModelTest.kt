/*
 * Checks the video detail view model against canned GraphQL responses served by MediaContent. A
 * known id loads the video together with the programmes and videos of its section. An unknown id
 * ends in the error state. The companion registers the responses once for the whole class and
 * stops the server after it. Each test resolves a fresh view model from the global Koin container,
 * handing it the route id through a SavedStateHandle, then polls the main thread with awaitMain
 * until the screen state has moved on.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail

import androidx.lifecycle.SavedStateHandle
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.program
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.video
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.VideoDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoDetailViewModelTest {
    companion object {
        private lateinit var content: MediaContent

        @BeforeClass @JvmStatic
        fun start() {
            content = MediaContent()
            // The "videoId=42" filter selects this response, and the video is placed in section 5,
            // the same section the related-item responses below use.
            content.graphql("GetMediaVideoById", "get_media_videos_id", """{"results": [${video(42, "Gól zápasu", section = 5)}]}""", "videoId=42")
            // An empty results list for id 404 is what drives the error-state test.
            content.graphql("GetMediaVideoById", "get_media_videos_id", """{"results": []}""", "videoId=404")
            // Related items of the video's section.
            content.graphql("GetMediaProgramsByStatus", "get_media_programs",
                """{"metadata": {"totalCount": 1}, "results": [${program(8, "Hokej živě", "planned", section = 5)}]}""")
            content.graphql("GetMediaVideos", "get_media_videos", """{"results": [${video(43, "Sestřih", section = 5)}]}""")
        }

        @AfterClass @JvmStatic
        fun stop() = content.stop()
    }

    /**
     * The id is handed over under the "id" key of a SavedStateHandle, passed as the Koin parameter
     * of the view model definition.
     */
    private fun detail(id: String) = GlobalContext.get().get<VideoDetailViewModel> { parametersOf(SavedStateHandle(mapOf("id" to id))) }

    @Test
    fun videoDetailShowsTheVideoAndItsSectionsRelatedItems() {
        val viewModel = detail("42")
        // Loading is asynchronous, so the cast on the next line is only made after the state has
        // turned Loaded.
        awaitMain("the video detail") { viewModel.screenState.videoDetailData is State.Loaded }
        val data = (viewModel.screenState.videoDetailData as State.Loaded).data!!
        assertEquals("Gól zápasu", data.video.title)
        assertEquals(listOf("Hokej živě"), data.relatedPrograms.map { it.title })
        assertEquals(listOf("Sestřih"), data.relatedVideos.map { it.title })

        // Play hands the video to the app state, from which the main screen starts the player.
        viewModel.onVideoClick(data.video)
        // Reads the current value of the app state stream right after the click, so the click must
        // have stored the id synchronously.
        assertEquals(data.video.id, GlobalContext.get().get<AppStateManager>().appStateStream.value.videoToBePlayedData?.videoId)
    }

    @Test
    fun unknownVideoShowsTheErrorState() {
        val viewModel = detail("404")
        // Waits for anything other than Loading and then asserts Error, so an unexpected Loaded
        // result fails at the assertion instead of timing out.
        awaitMain("the error state") { viewModel.screenState.videoDetailData !is State.Loading }
        assertTrue(viewModel.screenState.videoDetailData is State.Error)
    }
}
