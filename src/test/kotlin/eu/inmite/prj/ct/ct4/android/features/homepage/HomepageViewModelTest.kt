/*
 * Tests HomepageViewModel's home queue against a temporary content folder holding the sample menu,
 * whose homepage section is 100. Each test writes the section-100 queue file before resolving a
 * new view model, so one server serves the class while the answer changes per test. loadedHome
 * waits only until loading ends and leaves the outcome to the test. The companion's queue builder
 * is also used by HomeTabTest.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage

import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.HomepageViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.HeaderComponent
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomepageViewModelTest {

    private fun loadedHome(): HomepageViewModel {
        val model = GlobalContext.get().get<HomepageViewModel>()
        // Both Loaded and Error end the wait, so a failed load shows up at the assertion instead
        // of as a timeout.
        awaitMain("the home queue") { model.screenState.homepageContent.let { it is State.Loaded || it is State.Error } }
        return model
    }

    @Test
    fun homeTabListsTheQueueOfTheMenusHomepageSection() {
        // The file is written before the view model is resolved, so its first load reads this
        // queue.
        Files.writeString(folder.resolve(QUEUE), queue(100, "Sport"))
        val state = loadedHome().screenState
        val components = state.homepageContent.data!!.components
        // queue() puts the heading first and the article list second, hence indices 0 and 1.
        assertEquals("Ze sportu", (components[0] as HeaderComponent).text)
        assertEquals(listOf(401), (components[1] as ArticlesFeedComponent).articles.map { it.id })
        // No opener leads this queue, so nothing is lifted out of the list.
        assertEquals(null, state.mainOpener)
    }

    @Test
    fun anEmptyQueueShowsTheErrorState() {
        // With DOT_MATCHES_ALL the regex spans lines, replacing everything from the content key to
        // the end of the text. The queue keeps its other fields, but its content array becomes
        // empty.
        Files.writeString(folder.resolve(QUEUE), queue(100, "Sport").replace(Regex("\"content\":\\[.*]}]}}}$", RegexOption.DOT_MATCHES_ALL), "\"content\":[]}]}}}"))
        assertTrue(loadedHome().screenState.homepageContent is State.Error)
    }

    companion object {
        /**
         * This is the path of the section-100 queue answer that each test overwrites.
         */
        private const val QUEUE = "graphql/GetSectionQueueContent/section=100.json"
        private lateinit var server: ContentServer
        private lateinit var folder: Path

        /** A queue of section [section]: a heading and a list of one article (id 401). */
        fun queue(section: Int, name: String) = """{"data":{"get_content_queues":{"results":[{"__typename":"Queue_Out","id":7000,
            "firstPageArticleCount":1,"section":{"__typename":"Section_Out","id":$section,"name":"$name","type":"section","path":"/sport",
            "sectionSlug":"sport"},"tag":null,"sourceType":"section","totalArticlesCount":1,"content":[
            {"type":"heading","data":{"__typename":"Heading_Out","alignment":"left","headingText":"Ze sportu"}},
            {"type":"articleList","data":{"__typename":"ArticleList_Out","showDatePublished":true,"showAuthors":false,"articles":[
              ${article(401, section, name)}]}}]}]}}}"""

        /** An article (a queue's or a tag's list item) of section [section]. */
        fun article(id: Int, section: Int, name: String) = """{"__typename":"Article_Out","id":$id,"slug":"clanek-$id",
              "title":{"__typename":"Title_Out","above":null,"main":"Cyklista vyhrál etapu","preview":null,"prefix":null},
              "authors":[],"curators":null,"dateUpdated":null,
              "publication":{"__typename":"ArticlePublication_Out","dateUpdated":null,"firstPublished":1765770000},
              "previewImage":{"__typename":"Image_Out","id":null,"src":null,"title":"Etapa","type":null,"crops":null,"sources":null},
              "redirectUrl":null,"perex":{"__typename":"PerexContent_Out","content":null,"text":"Dojel sám."},
              "mainSection":{"__typename":"Section_Out","id":$section,"name":"$name","type":"section","path":"/sport","sectionSlug":"sport"}}"""

        /** A content folder with the sample menu (homepage section 100) and [files] (path to text). */
        fun contentFolder(vararg files: Pair<String, String>): Path {
            val folder = Files.createTempDirectory("content")
            Files.createDirectories(folder.resolve("graphql/GetSectionQueueContent"))
            // The menu is copied from content/ relative to the working directory, so the tests
            // must run from the project root.
            Files.copy(Paths.get("content/graphql/GetMenuQuery.json"), folder.resolve("graphql/GetMenuQuery.json"))
            // Parent folders are created per file, so nested paths like
            // graphql/GetArticleDetail/articleId=302.json can be passed directly.
            files.forEach { (path, text) ->
                Files.createDirectories(folder.resolve(path).parent)
                Files.writeString(folder.resolve(path), text)
            }
            return folder
        }

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The class uses one folder; tests change files in it while the server keeps running.
            folder = contentFolder()
            server = ContentServer.start(0, folder)
            System.setProperty("ct.contentServer", server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
