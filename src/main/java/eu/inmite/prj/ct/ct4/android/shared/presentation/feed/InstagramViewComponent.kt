/*
 * Shows an Instagram post inside Compose by hosting a WebView that loads Instagram's embed script
 * around the post's permalink. The WebView is created once per URL, or reused when the caller
 * passes one in. Each new WebView is handed back through setWebViewState so the caller can keep
 * it. The component's shared isLoaded state is set by the WebView client and decides whether a
 * placeholder covers the view.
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
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.InstagramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder

@Composable
fun InstagramViewComponent(
    modifier: Modifier,
    instagramComponent: InstagramComponent,
    view: WebView?,
    setWebViewState: (WebView) -> Unit
) {
    val context = LocalContext.current
    val isLoaded = remember { instagramComponent.isLoaded }

    // A passed-in WebView was already loaded on an earlier composition, so the placeholder is
    // skipped straight away.
    if (view != null) {
        isLoaded.value = true
    }

    // Keyed on the URL, so a new WebView is built only when the URL changes and no existing view
    // was supplied.
    val webView = remember(instagramComponent.url) {
        view ?: WebView(context).apply {
            // Kept hidden until onPageCommitVisible fires, so the half-rendered embed is never
            // shown.
            visibility = View.INVISIBLE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            clipToOutline = true
            webViewClient = object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    // Writing the shared state recomposes the Box below and removes the
                    // placeholder.
                    instagramComponent.isLoaded.value = true
                    view?.visibility = View.VISIBLE
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // No link ever navigates inside the WebView: every request with a URL opens an
                    // external view activity, and one without a URL is simply blocked.
                    val uri = request?.url ?: return true
                    context.startViewActivity(uri)
                    return true
                }
            }
            webChromeClient = WebChromeClient()
            settings.apply {
                // embed.js needs JavaScript to turn the blockquote into the rendered post.
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            setBackgroundColor(Color.Transparent.toArgb())
            alpha = 0.99F
            // The inline page gets Instagram's origin as its base URL, and the permalink is
            // HTML-encoded so quotes in it cannot break the attribute.
            loadDataWithBaseURL(
                "https://www.instagram.com/",
                """
                            <html>
                                <head>
                                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1, minimum-scale=1, shrink-to-fit=no">
                                    <style type="text/css">html, body { margin: 0; padding: 0; height: 100%; background-color:transparent;}</style>
                                </head>
                                <body>
                                    <blockquote style="width:width=device-width;" class="instagram-media" data-instgrm-version="14" data-instgrm-permalink="${TextUtils.htmlEncode(instagramComponent.url)}">
                                        
                                    </blockquote>
                                    <script src="https://www.instagram.com/embed.js"></script>
                                </body>
                            </html>
                            """,
                "text/html", "UTF-8", null
            )
            setWebViewState(this)
        }
    }

    // A View can have only one parent, so a reused WebView is detached from its old container
    // before AndroidView attaches it again.
    val factory = remember(webView) {
        { _: Context ->
            val parent = webView.parent
            if (parent is ViewGroup) {
                parent.removeView(webView)
            }
            webView
        }
    }

    Box(modifier = modifier) {
        AndroidView(
            factory = factory,
            modifier = Modifier.background(Color.Transparent)
        )

        // The placeholder sits on top of the WebView inside the Box, at a fixed 500dp height,
        // until loading completes.
        if (!instagramComponent.isLoaded.value) {
            EmbedPlaceholder(modifier = Modifier.fillMaxWidth().height(500.dp))
        }
    }
}
