/*
 * Robolectric tests that feed URLs to UrlHandler with a recording UrlHandlerActions and compare
 * the recorded calls in order: paths on the environment's public web host open their screens,
 * while other hosts, unknown paths and non-URLs open as plain URLs.
 */
package eu.inmite.prj.ct.ct4.android.utils.urlhandler

import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlHandlerTest {
    private val calls = mutableListOf<String>()
    private val handler = UrlHandler(object : UrlHandlerActions {
        override fun onArticleNavigate(articleId: String) { calls += "article:$articleId" }
        override fun onSectionNavigate(sectionId: String) { calls += "section:$sectionId" }
        override fun onTagNavigate(tagId: String) { calls += "tag:$tagId" }
        override fun onFlashNewsDetailNavigate(streamId: String) { calls += "flash:$streamId" }
        override fun onVideoDetailNavigate(videoId: String) { calls += "video:$videoId" }
        override fun onPlannedProgramNavigate(programId: Int) { calls += "program:$programId" }
        override fun onUrlNavigate(url: String) { calls += "url:$url" }
    })
    /**
     * Trailing slash removed so that "$web/clanek" has a single slash.
     */
    private val web = Environment.current.publicWebHost.trimEnd('/')

    @Test
    fun linksOnThePublicHostOpenTheirScreens() {
        handler.handleUrl("$web/clanek/fotbal/zapas-123")
        handler.handleUrl("$web/rubrika/hokej-7")
        // A videostream link goes to onPlannedProgramNavigate with the slug's trailing number, 42.
        handler.handleUrl("$web/videostream/finale-42")
        // A clanek slug with no trailing number records no call at all, which is why four links
        // give three entries.
        handler.handleUrl("$web/clanek/bez-cisla")
        assertEquals(listOf("article:123", "section:7", "program:42"), calls)
    }

    @Test
    fun otherHostsAndUnknownPathsOpenAsUrls() {
        handler.handleUrl("https://elsewhere.example/clanek/a-1")
        handler.handleUrl("$web/pocasi")
        handler.handleUrl("not a url")
        assertEquals(
            listOf("url:https://elsewhere.example/clanek/a-1", "url:$web/pocasi", "url:not a url"),
            calls
        )
    }

    @Test
    fun htmlEntitiesAreDecodedBeforeRouting() {
        // "&amp;" must be decoded to "&"; the tag id 5 comes from the slug before the query.
        handler.handleUrl("$web/tema/sport-5?a=1&amp;b=2")
        assertEquals(listOf("tag:5"), calls)
    }
}
