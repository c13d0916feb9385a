/*
 * Creates a FinestWebView for the activity with its refresh, copy-link, open-with and share labels
 * taken from app string resources.
 */
package cz.valnovia.sport.utils;

import android.app.Activity;

import com.thefinestartist.finestwebview.FinestWebView;

import cz.valnovia.sport.R;

public class FinestWebViewBuilder {

    public static FinestWebView buildForActivity(Activity activity) {

        return new FinestWebView(activity)
                .stringResRefresh(R.string.webview_reload)
                .stringResCopyLink(R.string.webview_copy)
                .stringResOpenWith(R.string.webview_open)
                .stringResShareVia(R.string.webview_share);
    }

}
