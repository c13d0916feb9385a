/*
 * Tests QueueDetailViewModel against a content server that answers from a folder of JSON files
 * built once for the class. Each test puts a route into a SavedStateHandle, has Koin create the
 * view model with it, and waits until the queue content has either loaded or failed before it
 * asserts. The companion starts the server before any test runs and publishes its URL in the
 * ct.contentServer system property. The answer files decide the cases: section 101 has a queue,
 * section 102 has no file at all, and tag 55 has an empty queue with its articles, videos and
 * programmes under separate operations.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage

import androidx.lifecycle.SavedStateHandle
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue.QueueDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent.QueueComponentType.ARTICLE_FEED
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent.QueueComponentType.HEADING
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.QueueKind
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
class QueueDetailViewModelTest {

    /**
     * Returns the model only after its queue content has settled, so a test can read the data or
     * the error state directly.
     */
    private fun opened(id: Int, kind: QueueKind = QueueKind.SECTION, title: String? = null): QueueDetailViewModel {
        // A section opened from a menu item has no title: its route carries only id and kind.
        val route = SavedStateHandle(mapOf("id" to id, "kind" to kind, "title" to title))
        // parametersOf hands the route to the Koin definition as the view model's
        // SavedStateHandle.
        val model = GlobalContext.get().get<QueueDetailViewModel> { parametersOf(route) }
        // Waiting for Loaded or Error, rather than Loaded alone, lets the failing case return
        // instead of timing out.
        awaitMain("the queue") { model.screenState.queueDetailContent.let { it is State.Loaded || it is State.Error } }
        return model
    }

    @Test
    fun sectionPageLoadsTheSectionsQueueAndTakesItsNameFromIt() {
        val model = opened(101)

        // data!! makes the test fail at once if the content did not load.
        val queue = model.screenState.queueDetailContent.data!!
        assertEquals(listOf(HEADING, ARTICLE_FEED), queue.components.map { it.type })
        // The second component is the article feed, and its articles come from the section answer
        // served for 101.
        assertEquals(listOf(401), (queue.components[1] as ArticlesFeedComponent).articles.map { it.id })
        // The route carried no title, so this name can only come from the loaded queue.
        assertEquals("Fotbal", model.screenState.queueDetails?.getTitle())
    }

    @Test
    fun aFailedSectionResponseShowsTheErrorState() {
        // The content server has no queue for section 102 and answers 404.
        assertTrue(opened(102).screenState.queueDetailContent is State.Error)
    }

    @Test
    fun aTagWithoutItsOwnQueueShowsTheTagsArticlesAsOneFeed() {
        // A tag route carries its title, given here as the third argument.
        val queue = opened(55, QueueKind.TAG, "Tenis").screenState.queueDetailContent.data!!
        assertEquals("Tenis", queue.name)
        // single() also asserts that the empty tag queue added no other component beside the feed.
        assertEquals(listOf(402), (queue.components.single() as ArticlesFeedComponent).articles.map { it.id })
    }

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // contentFolder writes these path and body pairs into the folder the server answers
            // from; each path names an operation and, after the slash, the variable value it
            // answers.
            server = ContentServer.start(0, HomepageViewModelTest.contentFolder(
                "graphql/GetSectionQueueContent/section=101.json" to HomepageViewModelTest.queue(101, "Fotbal"),
                // Tag 55 has no queue of its own: its page lists the tag's articles, with its videos and programmes.
                "graphql/GetTagQueueContent/tagReferenceId=55.json" to """{"data":{"get_content_queues":{"results":[]}}}""",
                "graphql/ArticlesForTag/tagId=55.json" to """{"data":{"get_content_article_published":{"metadata":{"totalCount":1},
                    "results":[${HomepageViewModelTest.article(402, 103, "Tenis")}]}}}""",
                "graphql/GetMediaVideos.json" to """{"data":{"get_media_videos":{"results":[]}}}""",
                "graphql/GetMediaProgramsByStatus.json" to """{"data":{"get_media_programs":{"results":[],"metadata":{"totalCount":0}}}}"""))
            System.setProperty("ct.contentServer", server.url())
        }

        /**
         * Stops the server once every test of the class has run.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
