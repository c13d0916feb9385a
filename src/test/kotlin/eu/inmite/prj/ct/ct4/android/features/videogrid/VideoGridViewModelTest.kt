/*
 * Exercises the three kinds of video grid against canned GraphQL pages: automatic by tag, by
 * programme ids (Sidp), and manual from handed-over videos. Paged grids expose a Flow of
 * PagingData. The present extension collects that flow into a PagingDataPresenter on a MainScope,
 * so indexing the presenter triggers page loads as the screen's grid would. The scope is cancelled
 * after each test. Manual grids receive their list through VideoGridPayloadViewModel, where put
 * returns a key and consume hands the list over under that key.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid

import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.sidpVideo
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.video
import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.VideoGridRequest
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.model.VideoGridType
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridPayloadViewModel
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.data.videocontent.VideoContentDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoGridViewModelTest {
    companion object {
        private lateinit var content: MediaContent

        @BeforeClass @JvmStatic
        fun start() {
            // One server serves every test in the class. Responses of the same query are told
            // apart by their page parameter.
            content = MediaContent()
            // Automatic grid: a full first page of 24, then a short second page with one video not playable now.
            content.graphql("GetMediaVideos", "get_media_videos",
                """{"results": [${(1..24).joinToString { video(it, "Video $it") }}]}""", "page=1")
            // The test expects page 2 to be requested only after page 1 came back with 24 items.
            content.graphql("GetMediaVideos", "get_media_videos",
                """{"results": [${video(25, "Video 25")}, ${video(26, "Video 26")}, ${video(27, "Video 27", playable = false)}]}""", "page=2")
            // Sidp grid: one full page, its third episode not playable now, then an empty page.
            content.graphql("GetVideoagregatorVideos", "get_videoagregator_videos",
                """{"results": [${(1..24).joinToString { sidpVideo("e$it", "Díl $it", playable = it != 3) }}]}""", "page=1")
            // This empty page is what ends pagination in the Sidp test, where
            // endOfPaginationReached is awaited.
            content.graphql("GetVideoagregatorVideos", "get_videoagregator_videos", """{"results": []}""", "page=2")
        }

        @AfterClass @JvmStatic
        fun stop() = content.stop()
    }

    /**
     * Shared by the collectors that present launches. It is cancelled in cancel after every test,
     * so no collection outlives its test.
     */
    private val scope = MainScope()

    @After
    fun cancel() = scope.cancel()

    /**
     * Each call resolves a new view model from Koin. The grid type is only chosen later, by init.
     */
    private fun viewModel() = GlobalContext.get().get<VideoGridViewModel>()

    /** Presents the grid's paged videos as the screen's lazy grid does, on the main thread. */
    private fun Flow<PagingData<VideoDefinition>>.present() = object : PagingDataPresenter<VideoDefinition>(Dispatchers.Main) {
        // Presentation events are ignored, because the tests read size, items and load state from
        // the presenter itself. collectLatest cancels collection of an older PagingData as soon as
        // a newer one is emitted.
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<VideoDefinition>) {}
    }.also { presenter -> scope.launch { collectLatest { presenter.collectFrom(it) } } }

    @Test
    fun automaticGridPagesInTheSecondPage() {
        val grid = viewModel()
        grid.init(VideoGridRequest.Automatic(title = "Hokej", tagId = 7))
        awaitMain("the paged videos") { grid.screenState.pagingVideos != null }
        assertEquals(VideoGridType.AUTOMATIC, grid.screenState.gridType)
        assertEquals("Hokej", grid.screenState.title)

        val videos = grid.screenState.pagingVideos!!.present()
        // 24 is the size of the first served page.
        awaitMain("the first page") { videos.size == 24 }
        // Scrolling to the end of the first page loads the second; what is not playable now is left out.
        videos[23]
        // Reading index 23, the last loaded item, is what makes the presenter request page 2. Page
        // 2 brings videos 25 to 27, of which 27 is not playable, so the size grows to 26.
        awaitMain("the second page") { videos.size > 24 }
        // The 24 plus 2 playable titles, in server order: "Video 1" to "Video 26".
        assertEquals((1..26).map { "Video $it" }, videos.snapshot().items.map { it.title })
    }

    @Test
    fun sidpGridShowsTheProgrammesPlayableEpisodes() {
        val grid = viewModel()
        grid.init(VideoGridRequest.Sidp(title = "Studio", programmeIds = listOf("555"), channelId = null, showAsPodcast = true))
        awaitMain("the paged videos") { grid.screenState.pagingVideos != null }
        assertEquals(VideoGridType.SIDP, grid.screenState.gridType)
        assertEquals(true, grid.screenState.showAsPodcast)

        val videos = grid.screenState.pagingVideos!!.present()
        awaitMain("the first page") { videos.size > 0 }
        // Reading the last loaded index asks for page 2, whose empty result sets
        // endOfPaginationReached on the append state.
        videos[videos.size - 1]
        awaitMain("the end of the list") { videos.loadStateFlow.value?.append?.endOfPaginationReached == true }
        // 24 served episodes less the unplayable third leave 23 titles: "Díl 1", "Díl 2", "Díl 4"
        // and so on up to "Díl 24".
        assertEquals((1..24).filter { it != 3 }.map { "Díl $it" }, videos.snapshot().items.map { it.title })
    }

    @Test
    fun manualGridShowsTheHandedOverVideosPlayableNow() {
        // A strip hands its videos over through the payload view model and opens the grid with the key.
        val strip = runBlocking { GlobalContext.get().get<VideoContentDataSource>().getVideosBySidp(listOf("555"), null, 1, 24, true) }!!
        // The strip comes from page 1 of the Sidp responses above, so it is built from the same 24
        // episodes with episode 3 not playable.
        val payloads = VideoGridPayloadViewModel()
        val request = VideoGridRequest.Manual(title = "Výběr", payloadKey = payloads.put(strip))
        val grid = viewModel()
        grid.init(request, payloads.consume(request.payloadKey))

        assertEquals(VideoGridType.MANUAL, grid.screenState.gridType)
        assertEquals("Výběr", grid.screenState.title)
        // 24 episodes less the unplayable third give 23.
        assertEquals(23, grid.screenState.manualVideos!!.size)
        // Consuming the same key a second time returns null, so the payload is handed over once.
        assertEquals(null, payloads.consume(request.payloadKey))
    }

    @Test
    fun manualGridWithoutHandedOverVideosShowsAnEmptyGrid() {
        // The payload was already taken (the grid is opened again with the same key): nothing is handed over.
        val grid = viewModel()
        grid.init(VideoGridRequest.Manual(title = "Výběr", payloadKey = "taken"), null)

        // Without a payload the screen still reaches Loaded(true) rather than an error, and
        // manualVideos is an empty list, not null.
        assertEquals(State.Loaded(true), grid.screenState.screenState)
        assertEquals(emptyList<VideoDefinition>(), grid.screenState.manualVideos)
    }
}
