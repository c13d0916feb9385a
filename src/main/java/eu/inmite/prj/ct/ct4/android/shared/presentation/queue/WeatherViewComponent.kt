/*
 * Shows a weather web page inside a WebView embedded in Compose, with a placeholder laid over it
 * until the page has a measurable height. The WebView is created once and passed back to the
 * caller through setWebViewState. When the caller later passes that instance in as webViewState,
 * it is reused instead of being rebuilt, and its page is not loaded again. Load progress is
 * recorded in weatherComponent.isLoaded.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.WeatherComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders.EmbedPlaceholder

@Composable
fun WeatherViewComponent(
    modifier: Modifier = Modifier,
    weatherComponent: WeatherComponent,
    webViewState: WebView?,
    setWebViewState: (WebView) -> Unit
) {
    val context = LocalContext.current
    val isLoaded = remember { weatherComponent.isLoaded }
    // A WebView passed in has already been through a load, so it is marked as loaded straight
    // away.
    if (webViewState != null) isLoaded.value = true
    // remember has no keys, so this block runs once for each time the composable enters
    // composition. A later change to weatherComponent.url does not reload the page.
    val webView = remember {
        webViewState ?: WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            clipToOutline = true

            webViewClient = object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    // This runs once the new page's content is about to be drawn, which is a later
                    // point than when loading starts.
                    weatherComponent.isLoaded.value = true
                    isLoaded.value = true // Trigger reactivity
                    view?.visibility = View.VISIBLE
                }

                // Returning false lets links and redirects load inside this WebView, rather than
                // being passed to another app.
                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ): Boolean = false

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }
            }

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            alpha = 0.99f
            loadUrl(weatherComponent.url)
            // This is called during composition, so the caller holds the instance before the first
            // frame is drawn.
            setWebViewState(this)
        }
    }

    val heightState = remember { mutableStateOf(0) }

    Box(modifier = modifier.fillMaxWidth().heightIn(min = 1.dp), contentAlignment = Alignment.TopStart) {
        val onSizeChanged = remember {
            { size: IntSize -> heightState.value = size.height }
        }
        // An Android View can have only one parent, and adding one that still has a parent throws.
        // The reused WebView is therefore detached from its previous host first.
        val factory = remember(key1 = webView) {
            { _: Context ->
                // Before returning to AndroidView, remove from old parent if any
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView
            }
        }

        // update runs after factory and again on later recompositions, so the view is forced
        // visible each time.
        val update = remember() {
            { view: WebView ->
                view.visibility = View.VISIBLE
            }
        }

        // With no content height (0 px), the 600 dp placeholder stays on top. Once the page
        // measures more than 1 dp in pixels (2 px at density 2), the placeholder goes away.
        AndroidView(
            factory = factory,
            modifier = Modifier
                .background(Color.Transparent)
                .onSizeChanged(onSizeChanged),
            update = update
        )
        // Show a placeholder until the web content has a measurable height
        if (heightState.value.toFloat() <= with(LocalDensity.current) { 1.dp.toPx() }) {
            EmbedPlaceholder(Modifier.fillMaxWidth().height(600.dp))
        }
    }
}
