/*
 * Drives ArticleDetailViewModel for article 301 against a temporary content folder. It checks the
 * title, the body, the 3:2 preview crop and the related articles of section 101, then saving to
 * and removing from My, then the page-view POST. The companion writes the GraphQL and REST answers
 * before the class and sets ct.contentServer to the server's URL. The steps depend on their order:
 * the saved list must have been read before the save, and the sampling value must be 1 before the
 * event is logged.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail

import androidx.lifecycle.SavedStateHandle
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.ArticleDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextComponent
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleDetailViewModelTest {

    @Test
    fun articleOpensWithItsBodyImageAndRelatedItemsIsSavedToMyAndItsPageViewIsSent() {
        // The SavedStateHandle carries articleId 301, the id that the ARTICLE answer holds.
        val model = GlobalContext.get().get<ArticleDetailViewModel> { parametersOf(SavedStateHandle(mapOf("articleId" to 301))) }
        awaitMain("article") { model.screenState.articleDetail is State.Loaded }
        val article = model.screenState.articleDetail.data!!
        assertEquals("Domácí tým otočil zápas", article.title)
        assertEquals(listOf("<p>Rozhodl gól v nastavení.</p>"), article.components!!.map { (it as TextComponent).html })
        // The expected URL is the src of ARTICLE's crop with aspectType 3:2, not the image's plain
        // src.
        assertEquals("https://img.example/301-3x2.jpg", article.previewImage.prefferedSrc_3_2)
        // The related items: the articles of the article's main section (101), loaded after it.
        awaitMain("related articles") { model.screenState.sectionRelatedArticles is State.Loaded }
        // Article 302 is the only bySection result in RELATED, and byTag and byAuthor are empty,
        // so exactly one pair is expected.
        assertEquals(listOf(302 to "Hosté se zlobí"), model.screenState.sectionRelatedArticles.data!!.map { it.id to it.mainTitle })

        // As in the app, the tap comes after the saved list's first read: DataStore's data flow
        // can miss a write that overlaps a collector's first read.
        val appState = GlobalContext.get().get<AppStateManager>().appStateStream
        awaitMain("saved list") { appState.value.savedArticles != null }
        model.saveArticleToMy(301)
        awaitMain("saved article") { model.isArticleInFavorites(301) }
        model.removeArticleFromMy(301)
        awaitMain("article removed") { !model.isArticleInFavorites(301) }

        // Every read is sampled (remote-config.json, fetched as on each return to the foreground);
        // the POST is seen in the content server's log.
        val remoteConfig = GlobalContext.get().get<RemoteConfigurationSource>()
        remoteConfig.makeFetch()
        // The expected 1 comes from the string "1" under statisticsArticleReadSampling in
        // remote-config.json. Waiting for it keeps logReadabilityEvent from running before the
        // fetched value is in place.
        awaitMain("sampling") { remoteConfig.statsArticleReadSampling.value == 1 }
        val log = ByteArrayOutputStream()
        val err = System.err
        // The server's request lines are read from standard error, so stderr is swapped for an
        // autoflushing buffer while the event is sent.
        System.setErr(PrintStream(log, true))
        try {
            model.logReadabilityEvent()
            // The awaited line names the method, the path, the file that answered and status 204.
            awaitMain("page view") { log.toString().contains("POST /page-views -> rest/page-views.json 204") }
        } finally {
            // Restoring stderr in finally means an exception from the wait still leaves the
            // original stream in place.
            System.setErr(err)
        }
    }

    companion object {
        private lateinit var server: ContentServer

        private const val ARTICLE = """{"data":{"get_content_article_published_id":{"results":[{"id":301,
            "content":[{"data":{"__typename":"Text_Out","html":"<p>Rozhodl gól v nastavení.</p>"}}],
            "authors":[],"curators":null,"sources":null,"dateUpdated":null,
            "mainSection":{"__typename":"Section_Out","id":101,"name":"Fotbal","type":"section","path":"/sport/fotbal","sectionSlug":"fotbal"},
            "perex":{"__typename":"PerexContent_Out","content":null,"text":"Zápas otočili."},
            "previewImage":{"__typename":"Image_Out","id":7,"src":"https://img.example/301.jpg","title":"Zápas","type":null,"sources":null,
              "crops":[{"__typename":"Crop_Out","aspect":1.5,"aspectType":"3:2","height":720,"name":"w","src":"https://img.example/301-3x2.jpg","width":1080,"x":0,"y":0}]},
            "publication":{"__typename":"ArticlePublication_Out","dateUpdated":null,"firstPublished":1765780000},
            "sections":null,"slug":"clanek-301",
            "title":{"__typename":"Title_Out","above":null,"main":"Domácí tým otočil zápas","preview":null,"prefix":null},"tags":null}]}}}"""

        private const val RELATED = """{"data":{"byTag":{"results":[]},"byAuthor":{"results":[]},"bySection":{"results":[{"id":302,
            "authors":[],"curators":null,"dateUpdated":null,"slug":"clanek-302",
            "previewImage":{"__typename":"Image_Out","id":8,"src":"https://img.example/302.jpg","title":"Hosté","type":null,"crops":null,"sources":null},
            "publication":{"__typename":"ArticlePublication_Out","dateUpdated":null,"firstPublished":1765770000},
            "title":{"__typename":"Title_Out","above":null,"main":"Hosté se zlobí","preview":null,"prefix":null},
            "mainSection":{"__typename":"Section_Out","id":101,"name":"Fotbal","type":"section","path":"/sport/fotbal","sectionSlug":"fotbal"}}]}}}"""

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Each run of the class gets a fresh temporary folder, so no answers from other runs
            // are present.
            val folder = Files.createTempDirectory("content")
            Files.createDirectories(folder.resolve("graphql"))
            Files.createDirectories(folder.resolve("rest"))
            Files.writeString(folder.resolve("graphql/GetArticleDetail.json"), ARTICLE)
            Files.createDirectories(folder.resolve("graphql/ArticlesOnDetail"))
            // The file is named after sectionId=101, the mainSection id in ARTICLE, whose articles
            // the test expects as related items.
            Files.writeString(folder.resolve("graphql/ArticlesOnDetail/sectionId=101.json"), RELATED)
            Files.writeString(folder.resolve("remote-config.json"), """{"statisticsArticleReadSampling":"1"}""")
            // An empty file gives the page-views POST an empty answer.
            Files.writeString(folder.resolve("rest/page-views.json"), "")
            server = ContentServer.start(0, folder)
            System.setProperty("ct.contentServer", server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
