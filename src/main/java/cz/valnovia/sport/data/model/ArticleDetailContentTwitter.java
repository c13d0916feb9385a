/*
 * Embedded tweet in an article body, shown in a WebView built from oEmbed HTML. fetchData requests
 * the public oEmbed endpoint through ApiCalls and keeps the returned HTML, while init supplies the
 * Context; whichever comes second calls prepare. A failed fetch leaves the HTML empty so a later
 * fetchData tries again, and prepare builds a fresh WebView on every call.
 */
package cz.valnovia.sport.data.model;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.utils.TextUtils;

public class ArticleDetailContentTwitter extends ArticleDetailContentItemCommon {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Package-private state: the current view, an in-flight flag and the fetched HTML, empty until
     * a successful response.
     */
    WebView webView;
    boolean fetching = false;
    String html = "";
    private Context context;

    public String getId() {
        return id;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isEmpty() {
        try {
            return TextUtils.isNullOrEmpty(id);
        } catch (Exception ex) {
            return true;
        }
    }

    public void fetchData() {
        // Skips while a request is in flight or once HTML is stored.
        if (!fetching && TextUtils.isNullOrEmpty(html)) {
            fetching = true;
            // maxwidth is the screen width in dp, e.g. 1080 px at density 2.75 gives 392; lang=cs
            // asks for Czech text and align=center centers the embed.
            String url = "https://publish.twitter.com/oembed?url=https://twitter.com/twitter/status/" + id + "&maxwidth=" + (int) ((Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density)) + "&lang=cs&align=center";
            ApiCalls.getInstance()
                    .getTwitterEmbed(
                            url,
                            twitterEmbed -> {
                                fetching = false;
                                // A null result clears the flag but keeps the HTML empty, so the
                                // next fetchData retries.
                                if (twitterEmbed != null) {
                                    html = twitterEmbed.getHtml();
                                    if (context != null)
                                        prepare();
                                }
                            }, error -> {
                                fetching = false;
                                if (error != null && error.getDescription() != null)
                                    Log.e("TWITTER", error.getDescription());
                            });
        }
    }

    public void init(Context context) {
        this.context = context;
        // Builds right away only when the HTML has already arrived; otherwise the fetch callback
        // builds it.
        if (!TextUtils.isNullOrEmpty(html)) {
            prepare();
        }
    }

    /**
     * Each call replaces webView with a new instance, so a caller holding the one from an earlier
     * getWebView keeps the previous view.
     */
    private void prepare() {
        webView = new WebView(context);
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVisibility(View.INVISIBLE);

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setLoadsImagesAutomatically(true);
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Handler handler = new Handler();
                // Revealed 3000 ms after loading ends; until then the view stays invisible.
                handler.postDelayed(() -> webView.setVisibility(View.VISIBLE), 3000);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                if (url.getUrl() != null) {
                    // Prefer the Twitter app, fall back to any handler
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, url.getUrl());
                    browserIntent.setPackage("com.twitter.android");
                    try {
                        context.startActivity(browserIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, url.getUrl()));
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        try {
            // The base URL makes relative links and scripts in the embed HTML resolve against that
            // origin.
            webView.loadDataWithBaseURL("https://www.twitter.com", html, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
