/*
 * Shows an embedded scores widget inside a Compose layout by hosting an Android WebView that loads
 * a script from the component's URL. The WebView is built once per URL, or taken from the caller's
 * saved instance, and handed back through setWebViewState so the caller can pass it in again
 * later. A placeholder covers the area until the page first becomes visible, which is tracked
 * through the component's isLoaded holder.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.content.Context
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.startViewActivity
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.EnetComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder

@Composable
fun EnetViewComponent(modifier: Modifier, enetComponent: EnetComponent, listPosition: Int? = null, webViewState: WebView? = null, setWebViewState: (WebView) -> Unit) {
    val context = LocalContext.current

    // Holds the component's isLoaded holder, which onPageCommitVisible sets to true and the
    // placeholder check below reads.
    val loading = remember { enetComponent.isLoaded }
    // A reused WebView has already loaded its content
    if (webViewState != null) {
        loading.value = true
    }

    // Keyed on the URL, so a new URL builds a new WebView, while a saved instance passed in as
    // webViewState is used as is.
    val webView: WebView = remember(enetComponent.url) {
        webViewState ?: WebView(context).apply {
            // Stays invisible until the first frame is committed, so only the placeholder shows
            // before that instead of an empty page.
            visibility = View.INVISIBLE
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            clipToOutline = true
            webViewClient = object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    enetComponent.isLoaded.value = true
                    view?.visibility = View.VISIBLE
                }

                // Every navigation request, even a null one, is handed to startViewActivity, and
                // returning true stops the WebView from loading it itself.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url
                    context.startViewActivity(url)
                    return true
                }
            }
            webChromeClient = WebChromeClient()
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }

            setBackgroundColor(Color.Transparent.toArgb())
            alpha = 0.99f
            // Wraps the component URL in a script tag inside a minimal transparent page; the base
            // URL makes relative resources resolve against the widget host.
            loadDataWithBaseURL(
                "https://widget.enetscores.com", """
                            <html>
                                <head>
                                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1, minimum-scale=1, shrink-to-fit=no">
                                    <style type="text/css">html, body { margin: 0; padding: 0; background-color:transparent;}</style>
                                </head>
                                <body>
                                    <script type="application/javascript" src="${enetComponent.url}"></script>
                                </body>
                            </html>
                            """,
                "text/html", "UTF-8", null
            )

            // Passes the new instance out right after creation so the caller can supply it again
            // as webViewState.
            setWebViewState(this)
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The factory first detaches a reused WebView from any old parent, since Android refuses
        // to add a view that already has a parent.
        AndroidView(
            factory = {
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView
            },
            modifier = Modifier.background(Color.White)
        )

        // Until loading is true, a fixed 500 dp placeholder is drawn on top of the WebView in the
        // same box.
        if (!loading.value) {
            EmbedPlaceholder(modifier = Modifier.fillMaxWidth().height(500.dp));
        }
    }
}
