/*
 * Embedded social post in an article body, rendered in a WebView from oEmbed HTML fetched through
 * the Graph API. fetchData sends one asynchronous request and stores the response, while init
 * supplies the Context. Whichever of the two comes second calls prepare, so they may run in either
 * order; prepare builds the WebView once and loads the post HTML into it.
 */
package cz.valnovia.sport.data.model;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;

public class ArticleDetailContentFacebook extends ArticleDetailContentItemCommon {

    @Expose
    @SerializedName("url")
    private String url;

    private GraphResponse embed;
    private WebView webView;
    private boolean fetching;
    private Context context;
    /**
     * Page wrapper with a fixed, non-zoomable viewport; the first %s is the div width, the second
     * the embed HTML.
     */
    final String HtmlTemplate = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style> body { text-align: center; }</style></head><body><div style=\"text-align: center; width: %s;\">%s</div></body></html>";

    public String getUrl() {
        return url;
    }

    /**
     * True for a null or empty URL; getOrderedContent skips such items.
     */
    public boolean isEmpty() {
        try {
            return TextUtils.isNullOrEmpty(url);
        } catch (Exception ex) {
            return true;
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public void init(Context context) {
        this.context = context;
        if (embed != null) {
            prepare();
        }
    }

    /**
     * The WebView is created only on the first call and reused; later calls only reload the HTML.
     */
    private void prepare() {
        if (webView == null) {
            webView = new WebView(context);
            webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            webView.setWebChromeClient(new WebChromeClient());
            // Stays hidden until onPageFinished reveals it.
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
                    // Shown 3000 ms after loading ends, on the looper of the thread running this
                    // callback.
                    handler.postDelayed(() -> webView.setVisibility(View.VISIBLE), 3000);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                    // Any link with a URL goes to an external ACTION_VIEW handler and returning
                    // true keeps the WebView from loading it.
                    if (url.getUrl() != null) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, url.getUrl()));
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }

        try {
            // Width in dp of the shorter screen side minus 16, e.g. 1080 px at density 2.75 gives
            // 392 minus 16, so 376px; tablets get auto instead.
            int webWidth = (int) (Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels) / Resources.getSystem().getDisplayMetrics().density) - 16;
            String html = String.format(HtmlTemplate, Utils.isTablet(context) ? "auto" : webWidth + "px", embed.getJSONObject().getString("html"));
            webView.loadDataWithBaseURL("https://www.facebook.com", html, "text/html", "utf-8", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchData() {
        int screenWidth, screenHeight;
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int minSide = Math.min(screenWidth, screenHeight);
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The fetching flag blocks a second request while one is in flight, and a stored response
        // blocks any refetch.
        if (!fetching && embed == null) {
            fetching = true;
            Bundle parameters = new Bundle();
            parameters.putString("url", getUrl());
            parameters.putString("access_token", "YOUR_FACEBOOK_APP_ID|YOUR_FACEBOOK_CLIENT_TOKEN");
            GraphRequest request = new GraphRequest(null, "/oembed_post", parameters, HttpMethod.GET, response -> {
                fetching = false;
                // Stored whatever the response holds, so a failed request is not repeated by later
                // fetchData calls.
                embed = response;
                // Without a Context yet, building waits for init.
                if (context != null)
                    prepare();
            });
            request.executeAsync();
        }
    }
}
