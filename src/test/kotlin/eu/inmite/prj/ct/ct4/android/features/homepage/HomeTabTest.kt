/*
 * Walks the Home tab of MainActivity on a 411×891 dp screen. It waits for the sample queue's
 * opener, scrolls to a heading and list items, opens an article and comes back, then opens the
 * Fotbal section page. The server serves the sample content folder plus two answers: article 302's
 * detail and section 101's queue, built by HomepageViewModelTest.queue. Node lookups use the
 * unmerged semantics tree.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.AudioServiceRule
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.completeOnboarding
import eu.inmite.prj.ct.ct4.android.serveContent
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTabTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    /**
     * Matching nodes are counted rather than asserted, so shown can serve as the polling condition
     * of waitUntil.
     */
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * compose.waitUntil throws if the matcher still finds nothing after 15 seconds.
     */
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(15_000) { shown(matcher) }

    /** A queue item: a heading's text, or an article tile, which reads its title in its description. */
    private fun item(title: String) = hasText(title) or hasContentDescription(title, substring = true)

    /** The Home tab's queue list (the vertical lazy list; the section menu is a horizontal one). */
    private val homeList = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    @Test
    fun homeTabListsTheSampleQueueAndOpensAnArticleAndASectionPage() {
        completeOnboarding()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The sample queue (content/): its opener leads the tab, the heading and list follow the section menu.
        waitFor(hasText("Domácí tým otočil zápas v závěru"))
        listOf("Nejnovější zprávy", "Hokejisté vyhráli na nájezdy", "Nová sezona začne v srpnu").forEach {
            // A lazy list composes only the items near its viewport, so each item is scrolled to
            // before the display check.
            compose.onNode(homeList).performScrollToNode(item(it))
            compose.onNode(item(it)).assertIsDisplayed()
        }

        // A list item opens its article, with the body text; Back returns to the Home tab.
        compose.onNode(homeList).performScrollToNode(item("Hokejisté vyhráli na nájezdy"))
        compose.onNode(item("Hokejisté vyhráli na nájezdy")).performClick()
        val body = hasText("Brankář chytil všechny tři nájezdy soupeře a rozhodl.", substring = true)
        waitFor(body)
        // Back goes through the activity's OnBackPressedDispatcher, as a system back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        // Both conditions must hold: the article body is gone and the Home heading is shown again.
        compose.waitUntil(15_000) { !shown(body) && shown(hasText("Nejnovější zprávy")) }

        // The section menu's "Fotbal" opens the section page with the section's own queue.
        compose.onNode(homeList).performScrollToNode(hasContentDescription("Sekce Fotbal"))
        compose.onNode(hasContentDescription("Sekce Fotbal")).performClick()
        // Both texts come from queue(101, "Fotbal"): its only article title is Cyklista vyhrál
        // etapu and its heading is Ze sportu.
        waitFor(hasText("Cyklista vyhrál etapu"))
        waitFor(hasText("Ze sportu"))
    }

    companion object {
        private lateinit var server: ContentServer

        private const val ARTICLE = """{"data":{"get_content_article_published_id":{"results":[{"id":302,
            "content":[{"data":{"__typename":"Text_Out","html":"<p>Brankář chytil všechny tři nájezdy soupeře a rozhodl.</p>"}}],
            "authors":[],"curators":null,"sources":null,"dateUpdated":null,
            "mainSection":{"__typename":"Section_Out","id":102,"name":"Hokej","type":"section","path":"/sport/hokej","sectionSlug":"hokej"},
            "perex":{"__typename":"PerexContent_Out","content":null,"text":"Výhra na nájezdy."},
            "previewImage":{"__typename":"Image_Out","id":null,"src":null,"title":"Hokej","type":null,"sources":null,"crops":null},
            "publication":{"__typename":"ArticlePublication_Out","dateUpdated":null,"firstPublished":1765770000},
            "sections":null,"slug":"clanek-302",
            "title":{"__typename":"Title_Out","above":null,"main":"Hokejisté vyhráli na nájezdy","preview":null,"prefix":null},"tags":null}]}}}"""

        @JvmStatic @BeforeClass
        fun serve() {
            // The articleId=302 answer carries the body text that the test waits for after the
            // click.
            server = serveContent(
                "graphql/GetArticleDetail/articleId=302.json" to ARTICLE,
                "graphql/GetSectionQueueContent/section=101.json" to HomepageViewModelTest.queue(101, "Fotbal"),
                base = File("content"))
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
