/*
 * Tests the flash-news view models against a temporary folder of text-stream answers. The list
 * view model loads streams 11 and 12, selects 11, and exposes its pinned messages as a list and
 * its unpinned ones as a paging flow. The detail view model loads stream 12 by id and ends in an
 * error for an id with no answer. The companion builds the JSON with stream() and message(), sets
 * ct.contentServer, and clears it after the class.
 */
package eu.inmite.prj.ct.ct4.android.features.flash

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.features.flash.presentation.FlashViewModel
import eu.inmite.prj.ct.ct4.android.features.flash.presentation.flashnewsdetail.FlashDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class FlashViewModelTest {
    companion object {
        private lateinit var server: ContentServer

        /**
         * The streams differ only in id and title; messageCount is always 2.
         */
        private fun stream(id: Int, title: String) = """{"__typename":"TextStream_Out","id":$id,"messageCount":2,
            "mode":"customDate","note":null,"title":"$title","publication":{"published":true},
            "mobileDisplaySettings":{"__typename":"MobileDisplaySettings_Out","inArticlesOrSections":true,
            "onHomepage":true,"inShortSection":{"enabled":true,"priority":1}},"perex":null,"perexMedium":null,"authors":null}"""

        private fun message(id: Int, text: String, pinned: Boolean) = """{"__typename":"Message_Out","id":$id,
            "pinned":$pinned,"customDate":1765800000,"design":"basic","shortText":"$text","icons":null,"content":null}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            val folder = Files.createTempDirectory("flash")
            Files.createDirectories(folder.resolve("graphql/GetTextStreamMessages"))
            Files.createDirectories(folder.resolve("graphql/GetTextStream"))
            write(folder, "graphql/GetTextStreams.json",
                """{"data":{"get_notify_text_streams":{"results":[${stream(11, "Hokej")},${stream(12, "Fotbal")}]}}}""")
            write(folder, "graphql/GetTextStream/streamId=12.json",
                """{"data":{"get_notify_text_streams_id":{"results":[${stream(12, "Fotbal")}]}}}""")
            // Only stream 11 gets a messages answer; the test expects it to be the selected
            // stream.
            write(folder, "graphql/GetTextStreamMessages/streamId=11.json",
                """{"data":{"pinned":{"metadata":{"totalCount":1},"results":[${message(1, "Připnuto", true)}]},
                "unpinned":{"metadata":{"page":1,"pageSize":10,"totalCount":2},
                "results":[${message(2, "Gól!", false)},${message(3, "Začátek", false)}]}}}""")
            server = ContentServer.start(0, folder)
            System.setProperty("ct.contentServer", server.url())
        }

        private fun write(folder: Path, name: String, json: String) { Files.writeString(folder.resolve(name), json) }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("ct.contentServer")
        }
    }

    @Test
    fun flashTabListsStreamsAndPagesInTheFirstStreamsMessages() {
        val viewModel = GlobalContext.get().get<FlashViewModel> { parametersOf(SavedStateHandle()) }
        // The wait targets the unpinned-message flow. streamList is then cast to Loaded without a
        // wait of its own.
        awaitMain("the state", 10_000) { viewModel.screenState.selectedStreamUnpinnedMessages != null }

        val streams = (viewModel.screenState.streamList as State.Loaded).data
        assertEquals(listOf("Hokej", "Fotbal"), streams.map { it.title })
        assertEquals(11, viewModel.selectedStreamId)

        // A presenter with an empty presentPagingDataEvent still holds the loaded pages, so size
        // and snapshot() can be read without any UI list.
        val presenter = object : PagingDataPresenter<TextStreamMessage>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<TextStreamMessage>) {}
        }
        val scope = MainScope()
        // Each PagingData the flow emits is handed to collectFrom, which fills the presenter while
        // the scope lives.
        scope.launch { viewModel.screenState.selectedStreamUnpinnedMessages!!.collect { presenter.collectFrom(it) } }
        awaitMain("the state", 10_000) { presenter.size > 0 }
        // The scope is cancelled before the asserts, so no further paging runs while the first
        // page is inspected.
        scope.cancel()
        // Gól! then Začátek is the order of results in the unpinned answer; the pinned message
        // comes from its own list.
        assertEquals(listOf("Gól!", "Začátek"), presenter.snapshot().items.map { it.shortText })
        assertEquals(listOf("Připnuto"), viewModel.screenState.selectedStreamPinnedMessages!!.map { it.shortText })
    }

    @Test
    fun textStreamDetailLoadsItsStreamAndFailsForAnUnknownOne() {
        // The id travels as the string "12", and GetTextStream has a file only for streamId=12.
        val detail = GlobalContext.get().get<FlashDetailViewModel> { parametersOf(SavedStateHandle(mapOf("id" to "12"))) }
        awaitMain("the state", 10_000) { detail.screenState.textStream is State.Loaded }
        assertEquals("Fotbal", (detail.screenState.textStream as State.Loaded).data.title)

        val unknown = GlobalContext.get().get<FlashDetailViewModel> { parametersOf(SavedStateHandle(mapOf("id" to "99"))) }
        // No streamId=99 file is written, and the test expects that request to end in State.Error.
        awaitMain("the state", 10_000) { unknown.screenState.textStream is State.Error }
    }
}
