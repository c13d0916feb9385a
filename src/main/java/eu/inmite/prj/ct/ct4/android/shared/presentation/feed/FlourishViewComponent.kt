/*
 * Shows a Flourish embed inside Compose by hosting a WebView that loads a small HTML page, which
 * runs the Flourish embed script against two path segments taken from the component's URL. The
 * WebView is built once per URL, or reused from the caller's webViewState, and passed back through
 * setWebViewState so it outlives recomposition. Until the page first becomes visible, a
 * placeholder is drawn over it. Link taps inside the page go to a UrlHandler and never load in the
 * WebView.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.annotation.SuppressLint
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toDp
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.FlourishComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder
import eu.inmite.prj.ct.ct4.android.utils.urlhandler.UrlHandler
import eu.inmite.prj.ct.ct4.android.utils.urlhandler.UrlHandlerFactory
import java.net.URI

@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
@Composable
fun FlourishViewComponent(
    modifier: Modifier,
    flourishComponent: FlourishComponent,
    listPosition: Int? = null,
    analyticsOnLinkClick: (ItemInteractionEvent) -> Unit,
    webViewState: WebView?,
    setWebViewState: (WebView) -> Unit,
    standardNavigator: StandardNavigator,
) {
    val context = LocalContext.current
    // This holds the same isLoaded state object that the WebViewClient writes to, so reading its
    // value below recomposes this function when the page commits.
    val loadedState = remember {
        flourishComponent.isLoaded
    }

    // There is no key, so the handler keeps the navigator, callback and position seen on the first
    // composition.
    val urlHandler: UrlHandler = remember {
        UrlHandlerFactory(
            standardNavigator = standardNavigator,
            analyticsOnLinkClick = analyticsOnLinkClick,
            context = context,
            listPosition = listPosition
        ).create()
    }

    // A WebView supplied by the caller was built in an earlier pass, so it counts as loaded and
    // the placeholder is skipped.
    if (webViewState != null) {
        loadedState.value = true
    }

    // This is keyed on the URL. A new URL builds a fresh WebView unless webViewState is non-null,
    // in which case the stored view is returned as it is.
    val webView = remember(flourishComponent.url) {
        webViewState ?: WebView(context).apply {
            // The view stays hidden until its first frame commits, so a blank page never shows
            // under the placeholder.
            visibility = View.INVISIBLE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            clipToOutline = true

            webViewClient = object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)

                    flourishComponent.isLoaded.value = true
                    view?.visibility = View.VISIBLE
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // Returning true cancels every navigation, including ones started by the
                    // embed's script, and passes the URL to urlHandler. A null request or URL is
                    // only cancelled.
                    request?.url?.toString()?.let {
                        urlHandler.handleUrl(it)
                    }
                    return true
                }
            }

            webChromeClient = WebChromeClient()

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            alpha = .99f

            // For example, a path of "/abc/123/" yields ("abc", "123"), which the page embeds as
            // data-src "abc/123".
            val (rootURL, defaultSlideUUID) =
                getFlourishDataFromUrl(url = flourishComponent.url!!)

            // With a null base URL, the page has no origin of its own, and the embed script is
            // fetched from its absolute address.
            loadDataWithBaseURL(
                null,
                """
                            <html>
                                <head>
                                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1, minimum-scale=1, shrink-to-fit=no">
                                    <style type="text/css">html, body { margin: 0; padding: 0; height: 100%; background-color:transparent;}</style>
                                </head>
                                <body>
                                   <script src="https://public.flourish.studio/resources/embed.js"></script>
                                   <div class="flourish-embed" data-src="$rootURL/$defaultSlideUUID"></div>
                                </body>
                            </html>
                            """,
                "text/html",
                "UTF-8",
                null,
            )
            // This hands the view to the caller, which passes it back as webViewState on the next
            // composition.
            setWebViewState(this)
        }
    }

    flourishComponent.url?.let {
        Box(modifier = modifier) {
            // The reused view may still be attached to an earlier parent. Detaching it first stops
            // Android from rejecting a view that already has a parent.
            AndroidView(
                factory = {
                    (webView.parent as? ViewGroup)?.removeView(webView)
                    webView
                },
                modifier = Modifier
                    .background(androidx.compose.ui.graphics.Color.Transparent),
                update = {
                },
            )

            if (!loadedState.value) {
                // When the component has no height, the placeholder falls back to 500dp.
                val embedPlaceholderHeight =
                    flourishComponent.height?.toDp()

                EmbedPlaceholder(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            embedPlaceholderHeight ?: 500.dp,
                        ),
                )
            }
        }
    }
}

// Splits the URL path into the two segments used as the Flourish embed source.
private fun getFlourishDataFromUrl(url: String): Pair<String, String> {
    // Only the first two segments are used, so "/a/b/c" gives ("a", "b"), and a path with fewer
    // than two segments throws at it[1].
    URI(url).path.trim('/').split('/').let {
        val rootUrl = it[0]
        val uuid = it[1]

        return Pair(rootUrl, uuid)
    }
}
