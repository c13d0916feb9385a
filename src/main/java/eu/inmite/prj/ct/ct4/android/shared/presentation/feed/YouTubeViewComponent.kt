/*
 * Shows a YouTube embed inside a 16:9 box by hosting an Android WebView in Compose, with a
 * placeholder on top until the page first becomes visible. The WebView is built once per video id,
 * or reused when the caller passes one in. A new view is handed out through setWebViewState. The
 * component's shared isLoaded state drives the placeholder, and main-frame navigations inside the
 * player are sent to an external activity.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.startViewActivity
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.YouTubeComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder

@Composable
fun YouTubeViewComponent(
    modifier: Modifier,
    youTubeComponent: YouTubeComponent,
    view: WebView?,
    setWebViewState: (WebView) -> Unit
) {
    val extraHeaders: MutableMap<String?, String?> = LinkedHashMap()
    extraHeaders["Referer"] = "https://" + LocalContext.current.packageName
    val ctx = LocalContext.current
    // This remembers the component's own loaded-state holder, so writing to it below also hides
    // the placeholder that reads youTubeComponent.isLoaded.
    val isLoaded = remember {
        youTubeComponent.isLoaded
    }
    // A passed-in view has already loaded its page, so the placeholder is dropped right away.
    if (view != null) {
        isLoaded.value = true
    }
    // A change of youTubeId rebuilds the view. Otherwise the same instance survives recomposition.
    val webView = remember(youTubeComponent.youTubeId) {
        val v = view
            ?: WebView(ctx).apply {
                // The view stays hidden until onPageCommitVisible shows it, so the placeholder
                // covers the load.
                visibility = View.INVISIBLE
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                clipToOutline = true
                webViewClient = object : WebViewClient() {

                    override fun onPageCommitVisible(view: WebView?, url: String?) {
                        super.onPageCommitVisible(view, url)
                        youTubeComponent.isLoaded.value = true
                        view?.visibility = View.VISIBLE
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Every main-frame navigation away from the embed opens in an external
                        // app, and returning true keeps this view on the embed.
                        val url = request?.url
                        // Null requests and subframe navigations return false, which lets the
                        // WebView load them itself.
                        if (request == null || url == null || !request.isForMainFrame) return false
                        ctx.startViewActivity(url)
                        return true
                    }
                }
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadWithOverviewMode = true
                this.alpha = 0.99f
                this.setBackgroundColor(Color.Transparent.toArgb())
                loadUrl(resolveVideoIdUrl(youTubeComponent), extraHeaders)
                // The caller receives the new view and can pass it back as view later, which skips
                // creating and loading again.
                setWebViewState(this)
            }
        v
    }
    Box(
        modifier.aspectRatio(16f / 9f),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory runs only when this AndroidView is first created.
        AndroidView(
            factory = {
                // Detach the reused view from its previous parent before attaching it here
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView
            },
            modifier = Modifier
                .background(Color.Transparent)
        )


        if (!youTubeComponent.isLoaded.value) {
            EmbedPlaceholder(modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f))
        }
    }

}

/**
 * A null or non-positive startTime gives the plain embed URL. A startTime of 90 appends ?start=90.
 */
private fun resolveVideoIdUrl(youTubeComponent: YouTubeComponent) =
    if ((youTubeComponent.startTime ?: 0) > 0) {
        "https://www.youtube-nocookie.com/embed/${youTubeComponent.youTubeId}?start=${youTubeComponent.startTime}"
    } else {
        "https://www.youtube-nocookie.com/embed/${youTubeComponent.youTubeId}"
    }
