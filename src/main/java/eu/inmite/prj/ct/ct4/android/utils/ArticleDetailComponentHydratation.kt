/*
 * Prepares article detail components by fetching Bluesky oEmbed markup. hydrateComponents walks
 * the list in order and suspends once for each Bluesky component that has a URL, then copies that
 * component with the fetched HTML. loadBlueskyEmbed runs the request on the IO dispatcher and
 * wraps the returned fragment in a minimal transparent page, or returns null when the request
 * fails.
 */
package eu.inmite.prj.ct.ct4.android.utils

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.BlueskyComponent

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class ArticleDetailComponentHydratation {
    suspend fun hydrateComponents(components: List<ArticleDetailComponent?>): List<ArticleDetailComponent> {
        val mutableComponents = mutableListOf<ArticleDetailComponent>()
        components.forEach { component ->
            var newComponent = component
            // A component typed BLUESKY that is not a BlueskyComponent, or that has no url, passes
            // through unchanged.
            if (component?.type == ArticleDetailComponent.ArticleDetailComponentType.BLUESKY) {
                (component as? BlueskyComponent)?.let { blueskyComponent ->
                    blueskyComponent.url?.let {
                        val embedHtml = loadBlueskyEmbed(it, 400)
                        // After a failed fetch, embedHtml is set to null and replaces any value
                        // the component already had.
                        newComponent = blueskyComponent.copy(embedHtml = embedHtml)
                    }
                }
            }
            // null entries are dropped from the result
            newComponent?.let { mutableComponents.add(it) }
        }
        return mutableComponents
    }

    private suspend fun loadBlueskyEmbed(postUrl: String, width: Int): String? = withContext(Dispatchers.IO) {
        try {
            // The post URL is form-encoded so that its own query characters cannot break the
            // oEmbed query string.
            val apiUrl = "https://embed.bsky.app/oembed?url=${URLEncoder.encode(postUrl, "UTF-8")}&maxwidth=$width&format=json"
            val connection = URL(apiUrl).openConnection() as HttpURLConnection
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val html = json.optString("html")
            // When the html field is absent, optString gives an empty string, so that case also
            // yields null.
            if (html.isNotEmpty()) {
                return@withContext """
                        <HTML>
                        <HEAD>
                        <meta name="viewport" content="width=device-width, initial-scale=1.0, shrink-to-fit=no">
                        <style type="text/css">
                        html, body { margin: 0; padding: 0; height: 100%; background-color: transparent; }
                        blockquote { display: none !important; }
                        </style>
                        </HEAD>
                        <BODY>
                        $html
                        </BODY>
                        </HTML>
                    """
            } else {
                null
            }
        } catch (_: Exception) {

        }
        // Reached after any caught connection, reading or JSON exception, so these failures yield
        // null instead of propagating.
        null
    }
}
