/*
 * Renders a Spotify embed for a feed item inside a WebView hosted in Compose, showing a sized
 * placeholder until the embed reports it is ready. The WebView is built once per URL, or taken
 * from webViewState when the caller passes back the view it got through setWebViewState. Readiness
 * flows from the page's script through the JavaScript bridge into spotifyComponent.isLoaded, which
 * drives both the WebView's visibility and the placeholder. Link taps inside the embed are handed
 * to other apps through openExternallyWithFallback instead of loading in the WebView.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.SpotifyComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder
import java.net.URI
import java.net.URL

@Composable
fun SpotifyViewComponent(
    modifier: Modifier,
    spotifyComponent: SpotifyComponent,
    webViewState: WebView?,
    setWebViewState: (WebView) -> Unit,
) {
    val context = LocalContext.current
    val idHeight = remember { mutableStateOf(0f) }
    // Holds the component's own state object, so writes from the JavaScript bridge and from the
    // line below reach the same state that the layout reads.
    val isLoaded = remember { spotifyComponent.isLoaded }
    // A WebView handed back by the caller already holds a rendered embed, so it counts as loaded
    // without waiting for the script callback again.
    webViewState?.let {
        isLoaded.value = true
    }
    // Keyed on the URL, so the view is only rebuilt when the URL changes, and a passed-in view is
    // reused as is.
    val webView = remember(spotifyComponent.url) {
        webViewState ?: WebView(context).apply {
            visibility = View.INVISIBLE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            clipToOutline = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning false lets the WebView load the request itself; returning true
                    // means the code here has handled it.
                    val url = request?.url ?: return false
                    val scheme = (url.scheme ?: "").lowercase()

                    return when (scheme) {
                        "spotify" -> {
                            val ctx = view?.context ?: return true

                            val primary = Intent(Intent.ACTION_VIEW, url)

                            val https = url.toSpotifyHttpsFallback()
                            val fallback = Intent(Intent.ACTION_VIEW, https)

                            openExternallyWithFallback(ctx, primary, fallback)
                        }
                        "http", "https" -> {
                            val ctx = view?.context ?: return true
                            openExternallyWithFallback(ctx, Intent(Intent.ACTION_VIEW, url), null)
                        }
                        else -> false
                    }
                }
            }
            webChromeClient = WebChromeClient()
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            alpha = .99f
            // make webview transparent
            setBackgroundColor(Color.Transparent.toArgb())
            // The name "Android" is the global that the page script calls, as in
            // Android.isLoaded(true).
            addJavascriptInterface(SpotifyWebAppInterface(
                contentHeight = idHeight,
                spotifyComponent = spotifyComponent,
            ), "Android")
            // With a null URL no page is loaded and setWebViewState is never called.
            spotifyComponent.url?.let { url ->
                val data = getSpotifyDataFromUrl(url = url)
                // Compact widgets pass height 152 to the embed, matching the 152.dp placeholder
                // below.
                val custom = if (spotifyComponent.size == SpotifyComponent.SpotifyWidgetSize.COMPACT) {
                    "height: '152',"
                } else {
                    ""
                }
                val scriptSource = """
                            <script type="text/javascript">
                                window.onSpotifyIframeApiReady = (IFrameAPI) => {
                                    const element = document.getElementById('embed-iframe');
                                    const options = {
                                        $custom
                                        uri: 'spotify:${data.first}:${data.second}'
                                    };
                                    const callback = (EmbedController) => {
                                        Android.isLoaded(true);
                                    };
                                    IFrameAPI.createController(element, options, callback);
                                };
                            </script>
                         """
                val html = """
                            <html>
                                <head>
                                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1, minimum-scale=1, shrink-to-fit=no">
                                    <style type="text/css">html, body { margin: 0; padding: 0; height: 100%; background-color:transparent;}</style>
                                </head>
                                <body>
                                    <script src="https://open.spotify.com/embed/iframe-api/v1" async></script>
                                    <div id="embed-iframe"></div>
                                    $scriptSource
                                </body>
                            </html>
                        """

                loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                setWebViewState(this)
            }
        }
    }

    // With a null URL nothing is drawn at all.
    if (spotifyComponent.url != null) {
        Box(modifier = modifier) {
            // The factory detaches a reused WebView from any earlier parent, because a View can
            // have only one parent and adding it again would throw.
            AndroidView(
                modifier = Modifier.background(Color.Transparent),
                factory = {
                    val removedView = webView as? View
                    (webView.parent as? ViewGroup)?.removeView(removedView)
                    webView
                },
                update = {
                    it.visibility = if (spotifyComponent.isLoaded.value) View.VISIBLE else View.GONE
                }
            )
            // The placeholder sizes, 152.dp for compact and 352.dp otherwise, hold the space the
            // embed will take.
            if (!spotifyComponent.isLoaded.value) {
                EmbedPlaceholder(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (spotifyComponent.size == SpotifyComponent.SpotifyWidgetSize.COMPACT) 152.dp else 352.dp)
                )
            }
        }
    }
}

private fun getUrlComponent(url: String, index: Int): String {
    val url = URL(url)
    val path = url.path
    return path.split("/").getOrNull(index) ?: ""
}

private fun getSpotifyDataFromUrl(url: String): Pair<String, String> {
    val path = URI(url).path
    val pathSegments = path.trim('/').split('/')
    val type = pathSegments[pathSegments.lastIndex - 1]
    val uriId = pathSegments.last()
    return type to uriId
}

/**
 * Tries the primary intent, then the fallback, then the Play Store app, then the Play Store web
 * page, and starts the first one that some activity can handle. It returns true on every path, so
 * the WebView never loads the link itself.
 */
private fun openExternallyWithFallback(
    context: Context,
    primary: Intent,
    fallbackIntent: Intent?
): Boolean {
    // NEW_TASK lets the intents start from a context that may not be an Activity.
    primary.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    fallbackIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    try {
        val pm = context.packageManager
        when {
            primary.resolveActivity(pm) != null -> {
                context.startActivity(primary)
            }
            fallbackIntent != null && fallbackIntent.resolveActivity(pm) != null -> {
                context.startActivity(fallbackIntent)
            }
            else -> {
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.spotify.music"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val googlePlayIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                when {
                    marketIntent.resolveActivity(pm) != null -> context.startActivity(marketIntent)
                    googlePlayIntent.resolveActivity(pm) != null -> context.startActivity(googlePlayIntent)
                }
            }
        }
    } catch (e: ActivityNotFoundException) {
    } catch (se: SecurityException) {
    }
    return true
}

private fun Uri.toSpotifyHttpsFallback(): Uri = run {
    val s = this.toString()
    if (s.startsWith("spotify://open/", ignoreCase = true)) {
        Uri.parse("https://open.spotify.com/" + s.removePrefix("spotify://open/"))
    } else {
        Uri.parse("https://open.spotify.com")
    }
}
