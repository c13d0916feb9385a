/*
 * Shows a SoundCloud player inside a Compose layout by hosting an Android WebView that loads a
 * generated HTML page with the player iframe. The WebView is either built once per URL or reused
 * from the caller's `view`. A newly built WebView is passed out through `setWebViewState`, so the
 * caller can hand it back on later compositions instead of loading the page again. The component's
 * shared `isLoaded` state shows a placeholder of matching height until the page first becomes
 * visible. Any navigation the page attempts is sent to an external view activity.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.startViewActivity
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toHexString
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.SoundCloudComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
internal fun SoundCloudViewComponent(
    modifier: Modifier,
    soundCloudComponent: SoundCloudComponent,
    view: WebView?,
    setWebViewState: (WebView) -> Unit,
) {
    val context = LocalContext.current
    val accentColorString = CtTheme.colors.accent.toHexString()
    // This remembers the component's own state object, so it is the same instance that the WebView
    // client and the placeholder check read later.
    val isLoaded = remember { soundCloudComponent.isLoaded }

    // A WebView passed in by the caller was already loaded earlier, so it is marked as loaded
    // right away and no placeholder is shown for it.
    if (view != null) isLoaded.value = true
    val key = soundCloudComponent.url
    // Keyed on the URL: recompositions with the same URL keep the same WebView, and a new URL
    // builds a fresh one when no `view` is supplied.
    val soundcloudWebView = remember(key) {
        if (view == null) {
            // `htmlEncode` escapes the URL so that it can sit inside the iframe's `src` attribute.
            val encodedUrl = soundCloudComponent.url?.let { TextUtils.htmlEncode(it) }
            // The "visual" theme uses a 450 px tall visual player; any other theme uses the 166 px
            // compact player. The placeholder below repeats these heights.
            val iFrameContent = """
                            <html>
                                <head>
                                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1, minimum-scale=1, shrink-to-fit=no">
                                    <style type="text/css">html, body { margin: 0; padding: 0; height: 100%; background-color:transparent;}</style>
                                </head>
                                <body>
                                    <iframe
                                      allow="autoplay"
                                      width="100%" 
                                      height="${if (soundCloudComponent.theme == "visual") "450" else "166"}" 
                                      scrolling="no" 
                                      frameborder="no"
                                      title="SoundCloud"
                                      style="border: 0px; overflow: hidden;" 
                                      src="https://w.soundcloud.com/player/?url=${encodedUrl}&amp;auto_play=false&amp;hide_related=false&amp;show_comments=true&amp;show_user=true&amp;show_reposts=false&amp;color=$accentColorString&amp;show_teaser=false&amp;visual=${if (soundCloudComponent.theme == "visual") "true" else "false"}"></iframe>
                                </body>
                            </html>
                            """
            WebView(context).apply {
                // The WebView stays hidden until the page commits, so the placeholder is not
                // covered by an empty page.
                visibility = View.INVISIBLE
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                clipToOutline = true

                webViewClient = object : WebViewClient() {
                    override fun onPageCommitVisible(webView: WebView?, url: String?) {
                        super.onPageCommitVisible(webView, url)
                        // Writing the shared state triggers recomposition, which drops the
                        // placeholder.
                        soundCloudComponent.isLoaded.value = true
                        webView?.visibility = View.VISIBLE
                    }

                    // Returning true cancels navigation inside the WebView. The requested URL,
                    // which may be null, is opened through `startViewActivity` instead.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        context.startViewActivity(request?.url)
                        return true
                    }
                }
                webChromeClient = WebChromeClient()
                with(settings) {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                }
                alpha = 0.99f
                // No base URL is needed because the iframe `src` is absolute.
                loadDataWithBaseURL(null, iFrameContent, "text/html", "UTF-8", null)
                // This hands the new WebView to the caller so it can be reused as `view`.
                setWebViewState(this)
            }
        } else {
            view
        }
    }

    // Without a URL nothing is drawn, although a WebView may already have been built above.
    if (soundCloudComponent.url == null) return
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        AndroidView(
            factory =
            {
                val oldParent = soundcloudWebView.parent
                if (oldParent is ViewGroup) {
                    // A reused WebView can still be attached to an earlier parent. A View can have
                    // only one parent, so it is detached before being returned.
                    oldParent.removeView(soundcloudWebView)
                }
                soundcloudWebView
            },
            modifier = Modifier.background(Color.Transparent),
        )

        // The placeholder is declared after the WebView in the Box, so it is drawn on top of it.
        if (!soundCloudComponent.isLoaded.value) {
            EmbedPlaceholder(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((if (soundCloudComponent.theme == "visual") 450 else 166).dp),
            )
        }
    }
}
