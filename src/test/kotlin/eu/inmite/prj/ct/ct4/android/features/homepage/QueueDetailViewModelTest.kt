package eu.inmite.prj.ct.ct4.android.features.homepage

import androidx.lifecycle.SavedStateHandle
import contentserver.ContentServer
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class QueueDetailViewModelTest {

    private fun openedSection(id: Int): QueueDetailViewModel {
        // Opened from a menu item without a title, as a section route carries only id and kind.
        val route = SavedStateHandle(mapOf("id" to id, "kind" to QueueKind.SECTION))
        val model = GlobalContext.get().get<QueueDetailViewModel> { parametersOf(route) }
        val end = System.currentTimeMillis() + 15_000
        while (model.screenState.queueDetailContent.let { it !is State.Loaded && it !is State.Error }) {
            check(System.currentTimeMillis() < end) { "still ${model.screenState.queueDetailContent}" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return model
    }

    @Test
    fun sectionPageLoadsTheSectionsQueueAndTakesItsNameFromIt() {
        val model = openedSection(101)

        val queue = model.screenState.queueDetailContent.data!!
        assertEquals(listOf(HEADING, ARTICLE_FEED), queue.components.map { it.type })
        assertEquals(listOf(401), (queue.components[1] as ArticlesFeedComponent).articles.map { it.id })
        assertEquals("Fotbal", model.screenState.queueDetails?.getTitle())
    }

    @Test
    fun aFailedSectionResponseShowsTheErrorState() {
        // The content server has no queue for section 102 and answers 404.
        assertTrue(openedSection(102).screenState.queueDetailContent is State.Error)
    }

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ContentServer.start(0, HomepageViewModelTest.contentFolder(
                "graphql/GetSectionQueueContent/section=101.json" to HomepageViewModelTest.queue(101, "Fotbal")))
            System.setProperty("ct.contentServer", server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
