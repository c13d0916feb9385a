/*
 * Shows an embedded tweet in a Compose layout by hosting a WebView that loads the Twitter widgets
 * script with the tweet id, theme and conversation option. The WebView is built once per url and
 * handed to the caller through setWebViewState. It is reused when the caller passes it back as
 * webViewState. Load progress lives in twitterComponent.isLoaded: the page script calls
 * TwitterWebInterface once the tweet is created, which flips the flag, hides the placeholder and
 * makes the view visible.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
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
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TwitterComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun TwitterViewComponent(
    modifier: Modifier,
    twitterComponent: TwitterComponent,
    webViewState: WebView?,
    setWebViewState: (WebView) -> Unit,
) {
    // Read at build time only, so a theme switch affects a WebView only when it is rebuilt.
    val theme = if (CtTheme.isThemeInDark) {
        "dark"
    } else {
        "light"
    }
    val loaded = remember { twitterComponent.isLoaded }
    // A WebView passed back in already rendered its tweet, so the flag is set to keep the
    // placeholder hidden.
    if (webViewState != null) {
        loaded.value = true
    }

    val context = LocalContext.current

    // Keyed on url, so a new url builds a new WebView unless the caller supplies one; that reuse
    // avoids reloading the script.
    val webView = remember(twitterComponent.url) {
        if (webViewState == null) {
            WebView(context).also {
                // Stays hidden until the update block sees isLoaded and switches it to VISIBLE.
                it.visibility = View.INVISIBLE
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                it.clipToOutline = true
                it.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Every navigation goes to an outside activity, and returning true keeps
                        // the WebView on the embed.
                        context.startViewActivity(request?.url)
                        return true
                    }
                }
                it.webChromeClient = WebChromeClient()
                // JavaScript is needed for both the widgets script and the Android bridge call.
                it.settings.javaScriptEnabled = true
                it.settings.domStorageEnabled = true
                it.settings.loadWithOverviewMode = true
                it.settings.useWideViewPort = true

                it.setBackgroundColor(Color.Transparent.toArgb())
                // Exposed to the page as the global Android, which the script calls after
                // createTweet resolves.
                it.addJavascriptInterface(TwitterWebInterface(twitterComponent), "Android")
                it.alpha = 0.99F
                // A url ending in "/status/42?s=1" gives "42"; a null url gives an empty id.
                val tweetId = twitterComponent.url.orEmpty().substringAfterLast("/").substringBefore("?")
                val html = """
                            <html>
                                <head>
                                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1, minimum-scale=1, shrink-to-fit=no">
                                    <style type="text/css">html, body { margin: 0; padding: 0; height: 100%; background-color:transparent;}</style>
                                </head>
                                <body>
                                    <script src="https://platform.twitter.com/widgets.js"></script>
                                    <div id="container"></div>
                                    <script>
                                    twttr.widgets.createTweet(
                                      '$tweetId',
                                      document.getElementById('container'),
                                      {
                                        theme: '$theme',
                                        conversation: '${if (twitterComponent.hideConversation == true) "none" else "all"}'
                                      }
                                    ).then( function(el) {
                                        Android.isLoaded(true);
                                    });
                                    </script>
                                </body>
                            </html>
                        """
                it.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                // Lets later compositions pass this same instance back as webViewState.
                setWebViewState(it)
            }
        } else {
            webViewState
        }
    }

    if (twitterComponent.url != null) {
        // A View can have only one parent, so a reused WebView is detached from its old container
        // first.
        AndroidView(factory = { _ ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView
        }, modifier = modifier, update = { webView ->
            webView.visibility = if (twitterComponent.isLoaded.value) View.VISIBLE else View.GONE
        })
        // A fixed 350dp placeholder fills the space until the tweet reports it has loaded.
        if (twitterComponent.isLoaded.value.not()) {
            EmbedPlaceholder(modifier = modifier.fillMaxWidth().height(350.dp))
        }
    }
}
