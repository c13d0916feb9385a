/*
 * Routes a URL to an in-app destination when it points at the public web host, or to generic URL
 * handling otherwise. handleUrl decodes HTML entities and parses the result with OkHttp. It sends
 * anything unparseable or on another host to onUrlNavigate with the original string. For the
 * public host, a path segment picks the destination, and the number at the end of the path becomes
 * the id.
 */
package eu.inmite.prj.ct.ct4.android.utils.urlhandler

import android.text.Html
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Handles navigation events based on received URLs.
 * Parses URLs and determines the appropriate navigation action (article, section, tag, video, etc.)
 * based on the URL structure.
 */
class UrlHandler(private val actions: UrlHandlerActions) {

    fun handleUrl(url: String) {
        val decoded = decodeHtmlEntities(url)
        val parsed = decoded.toHttpUrlOrNull()

        // OkHttp parses only http and https URLs, so, for example, a mailto: link falls back here
        // undecoded.
        if (parsed == null) {
            actions.onUrlNavigate(url)
            return
        }

        val path = parsed.encodedPath

        // Allow only URLs from Environment.current.publicWebHost
        val publicHost = Environment.current.publicWebHost.toHttpUrlOrNull()?.host
        // If publicWebHost itself does not parse, publicHost is null and every URL falls back to
        // onUrlNavigate.
        if (parsed.host != publicHost) {
            actions.onUrlNavigate(url)
            return
        }

        val idString = extractIdFromPath(path)

        // The first match wins. A matching segment with no id does nothing rather than falling
        // back. "/video/" cannot match "/videostream/" because it needs a slash right after
        // "video".
        when {
            path.contains("/clanek/") -> idString?.let { actions.onArticleNavigate(it) }

            path.contains("/rubrika/") -> idString?.let { actions.onSectionNavigate(it) }

            path.contains("/tema/") -> idString?.let { actions.onTagNavigate(it) }

            path.contains("/textovy-prenos/") -> idString?.let { actions.onFlashNewsDetailNavigate(it) }

            path.contains("/video/") -> idString?.let { actions.onVideoDetailNavigate(it) }

            path.contains("/videostream/") -> idString?.let { actions.onPlannedProgramNavigate(it.toInt()) }

            else -> actions.onUrlNavigate(url)
        }
    }

    /**
     * Takes the digits after the final hyphen at the path end: "/clanek/domaci/nazev-12345" gives
     * "12345", while a trailing slash gives null.
     */
    private fun extractIdFromPath(path: String): String? = Regex("-(\\d+)$").find(path)?.groupValues?.get(1)

    /**
     * Legacy-mode Html.fromHtml turns entities such as "&amp;" into "&" before parsing.
     */
    private fun decodeHtmlEntities(url: String): String {
        return Html.fromHtml(url, Html.FROM_HTML_MODE_LEGACY).toString()
    }
}
