/*
 * Shows one Bluesky post inside a WebView. The first composition for a url builds the view, loads
 * a small html page around the post, and hands the view to the caller through
 * onChangeWebViewState. The caller can pass it back as webViewState, and a later composition then
 * reuses it instead of loading again. A placeholder covers the slot until the component's isLoaded
 * flag turns true. The WebViewClient sets the flag on the first visible frame, and a reused view
 * sets it at once.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.startViewActivity
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.BlueskyComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder

/**
 * Bluesky post embedded in a WebView, built like the other social embeds: the component's embed
 * html when it has one, else the post's blockquote with Bluesky's embed script. A WebView handed
 * in by the caller is reused, and a new one is handed back through onChangeWebViewState.
 */
@Composable
fun BlueskyViewComponent(
    blueskyComponent: BlueskyComponent,
    webViewState: WebView?,
    onChangeWebViewState: (WebView) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // A handed-in view has already shown its page, so the placeholder is dropped without waiting
    // for the page callback.
    if (webViewState != null) {
        blueskyComponent.isLoaded.value = true
    }

    // Keyed on the url only. A new url builds or takes a new view, while a change of webViewState
    // alone keeps the remembered one.
    val webView = remember(blueskyComponent.url) {
        webViewState ?: WebView(context).apply {
            // Kept hidden until onPageCommitVisible, so an empty or half-drawn page never shows
            // over the placeholder.
            visibility = View.INVISIBLE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webViewClient = object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    blueskyComponent.isLoaded.value = true
                    view?.visibility = View.VISIBLE
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Links open outside the app, so the embed itself never navigates.
                    context.startViewActivity(request?.url)
                    return true
                }
            }
            webChromeClient = WebChromeClient()
            settings.apply {
                // JavaScript runs the embed script loaded at the end of the page. The two viewport
                // settings fit the page to the view's width.
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            // Transparent in both the view and the page css, so the feed behind shows through
            // around the post.
            setBackgroundColor(Color.Transparent.toArgb())
            // Without embed html, the url is placed in a blockquote's data-bluesky-uri. It is
            // html-encoded so quotes or angle brackets in it cannot break out of the attribute.
            val embed = blueskyComponent.embedHtml
                ?: """<blockquote class="bluesky-embed" data-bluesky-uri="${TextUtils.htmlEncode(blueskyComponent.url)}"></blockquote>"""
            // The base url gives the inline page a bsky.app origin for resolving relative
            // references. The embed script tag is appended in both cases.
            loadDataWithBaseURL(
                "https://bsky.app/",
                """
                    <html>
                        <head>
                            <meta name="viewport" content="width=device-width, initial-scale=1.0">
                            <style type="text/css">html, body { margin: 0; padding: 0; background-color:transparent;}</style>
                        </head>
                        <body>
                            $embed
                            <script async src="https://embed.bsky.app/static/embed.js" charset="utf-8"></script>
                        </body>
                    </html>
                """,
                "text/html", "UTF-8", null
            )
            // Runs only when a new view is built, because a handed-in view skips this whole block.
            // The caller keeps the view to pass back as webViewState.
            onChangeWebViewState(this)
        }
    }

    // A reused WebView may still sit in its previous parent, which AndroidView cannot add it to.
    val factory = remember(webView) {
        { _: Context ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView
        }
    }

    Box(modifier = modifier) {
        AndroidView(
            factory = factory,
            modifier = Modifier.background(Color.Transparent)
        )
        // While the flag is false, the 300 dp placeholder is drawn in the same Box over the still
        // invisible WebView.
        if (!blueskyComponent.isLoaded.value) {
            EmbedPlaceholder(modifier = Modifier.fillMaxWidth().height(300.dp))
        }
    }
}
