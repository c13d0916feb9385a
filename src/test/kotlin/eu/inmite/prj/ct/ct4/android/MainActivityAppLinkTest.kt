package eu.inmite.prj.ct.ct4.android

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityAppLinkTest {
    /**
     * The empty rule suits an activity built by Robolectric rather than by the rule, while still
     * giving access to its Compose tree.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Binds the audio playback service that MainActivity's media controller asks for.
     */
    @get:Rule val audioService = AudioServiceRule()

    @Test
    fun articleAppLinkOpensTheArticle() {
        // Onboarding is marked complete before the activity starts so the link is handled instead
        // of the onboarding flow.
        completeOnboarding()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("ctapp://article/42"),
            ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        compose.waitForText("Titulek článku 42")
    }

    companion object {
        private lateinit var server: ContentServer
        /**
         * The same section object fills both mainSection and the sections list.
         */
        private const val SECTION = """{"__typename": "Section_Out", "id": 5, "name": "Fotbal", "type": "section", "path": "/fotbal", "sectionSlug": "fotbal"}"""
        private const val ARTICLE = """{"data": {"get_content_article_published_id": {"results": [{
            "id": 42, "content": [], "authors": [], "curators": [], "sources": [], "dateUpdated": 1714600000,
            "mainSection": $SECTION, "sections": [$SECTION], "tags": [], "slug": "clanek-42",
            "perex": {"__typename": "PerexContent_Out", "content": [], "text": "<p>Perex</p>"},
            "previewImage": {"__typename": "Image_Out", "id": 1, "src": "https://img.example/1.jpg", "title": "Foto", "type": "image", "crops": [], "sources": []},
            "publication": {"__typename": "ArticlePublication_Out", "dateUpdated": 1714600000, "firstPublished": 1714600000},
            "title": {"__typename": "Title_Out", "above": null, "main": "Titulek článku 42", "preview": null, "prefix": null}
        }]}}}"""

        @JvmStatic @BeforeClass
        fun serve() {
            // The path names the operation and its variable, which is how this answer is matched
            // to the article 42 request.
            server = serveContent("remote-config.json" to "{}", "graphql/GetArticleDetail/articleId=42.json" to ARTICLE)
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
