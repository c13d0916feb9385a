/*
 * Shows a Facebook post or video embed inside a Compose layout by hosting an Android WebView. The
 * WebView is either taken from the caller's webViewState or built once per URL. It loads an inline
 * HTML page that adds the Facebook SDK, and is then handed back through setWebViewState so a later
 * composition can reuse it without reloading. facebookComponent.isLoaded is set by the page-commit
 * callback, and while it is false a placeholder covers the top of the box.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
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
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.FacebookComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder

@SuppressLint("UseKtx", "SetJavaScriptEnabled", "ResourceType")
@Composable
fun FacebookViewComponent(
    modifier: Modifier,
    facebookComponent: FacebookComponent,
    webViewState: WebView?,
    setWebViewState: (WebView) -> Unit
) {
    val context = LocalContext.current
    // Holds the state object seen on first composition, while the placeholder check below reads
    // facebookComponent.isLoaded directly.
    val loaded = remember { facebookComponent.isLoaded }
    // A WebView passed back in has already loaded its page, so the flag is set at once and no
    // placeholder appears for it.
    if (webViewState != null) {
        loaded.value = true
    }

    val url = facebookComponent.url
    // Keyed on url, so a new URL builds a new WebView unless the caller supplies one, while
    // recompositions with the same URL keep this instance.
    val webView = remember(url) {
        webViewState ?: WebView(context).apply {
            visibility = View.INVISIBLE // skryjeme dokud nic nenačteme

            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            clipToOutline = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Every navigation with a URL goes to an external view activity and is
                    // cancelled here by returning true; only a null request or URL is left to the
                    // WebView.
                    request?.url?.let { uri ->
                        context.startViewActivity(uri)
                        return true
                    }
                    return false
                }

                // Marks the component loaded, which removes the placeholder, and reveals the view
                // that was hidden at creation.
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    facebookComponent.isLoaded.value = true
                    view?.visibility = View.VISIBLE
                }
            }

            webChromeClient = WebChromeClient()

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.userAgentString = settings.userAgentString + " FBAV/0"

            CookieManager.getInstance().setAcceptCookie(true)
            // Third-party cookies are allowed for this view, so the SDK script from another host
            // can keep cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            alpha = 0.99f

            facebookComponent.url?.let {
                val isVideo =
                    it.contains("videos") || it.contains("fb.watch") || it.contains("watch") || it.contains(
                        "reel"
                    )
                // The URL and fullPost value are HTML-encoded, so quotes cannot break out of the
                // data attributes. The script adds the SDK once, runs XFBML parsing when it is
                // available, and 1.5 s later forces matching post iframes visible.
                loadDataWithBaseURL(
                    "https://www.facebook.com/",
                    ("""
            <html>
              <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1, minimum-scale=1, shrink-to-fit=no">
                <style>
                  html, body { margin:0; padding:0; background:white; }
                  .responsive-embed { max-width: 500px; width: 100%; }
                  iframe { max-width: 100% !important; }
                </style>
              </head>
              <body>
                <div id="fb-root"></div>

                <div
                  class="fb-${if (isVideo) "video" else "post"} responsive-embed"
                  data-href="${TextUtils.htmlEncode(it)}"
                  data-show-text="${TextUtils.htmlEncode(facebookComponent.fullPost.toString())}"
                  data-allowfullscreen="true"
                  data-autoplay="false"
                  data-allow="autoplay; encrypted-media"
                  style="max-width: 500px; width: 100%;">
                </div>

                <script>
                  (function() {
                    function setIframeVisible() {
                      setTimeout(function() {
                        try {
                          var iframes = document.querySelectorAll('iframe[data-testid="fb:post Facebook Social Plugin"]');
                          if (iframes && iframes.length) {
                            for (var i = 0; i < iframes.length; i++) {
                              iframes[i].style.visibility = "visible";
                            }
                          }
                        } catch (e) {}
                      }, 1500);
                    }

                    function parse() {
                      try {
                        var p = window.FB && FB.XFBML && FB.XFBML.parse;
                        if (p) {
                          p();
                          setIframeVisible();
                        }
                      } catch (e) {}
                    }

                    function addFacebookEmbedScript() {
                      var scriptSrc = "https://connect.facebook.net/cs_CZ/all.js#xfbml=1&version=v21.0";
                      var existing = document.querySelector('script[src="' + scriptSrc + '"]');

                      if (existing) { parse(); return; }

                      var s = document.createElement("script");
                      s.src = scriptSrc;
                      s.async = true;
                      s.onload = parse;
                      document.body.appendChild(s);
                    }

                    addFacebookEmbedScript();
                  })();
                </script>
              </body>
            </html>
        """.trimIndent()),
                    "text/html",
                    "UTF-8",
                    null
                )

                // Reports the instance only when a URL was loaded; with a null URL the view stays
                // blank and unreported.
                setWebViewState(this)
            }
        }
    }

    // With no URL nothing is drawn, although a WebView was still created above.
    if (facebookComponent.url != null) {
        // The factory detaches the remembered WebView from any earlier parent before returning it,
        // since a View may have only one parent.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // AndroidView kreslí ten samý instance (přidá se do hierarchy)
            AndroidView(
                factory = {
                    (webView.parent as? ViewGroup)?.removeView(webView)
                    webView
                },
                modifier = Modifier.background(Color.Transparent)
            )

            // Placeholder přes vrchní část
            if (!facebookComponent.isLoaded.value) {
                // Fixed 500 dp height, not the size of the embed.
                EmbedPlaceholder(Modifier.fillMaxWidth().height(500.dp))
            }
        }
    }
}
