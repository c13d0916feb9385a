/*
 * Stand-in for FinestWebView (com.thefinestartist:finestwebview, an in-app browser; not served by the registry),
 * in the constructor form the code calls. show(url) opens the URL in the device's browser (ACTION_VIEW). The
 * stand-in has no browser menu, so the menu labels are accepted and not shown.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class FinestWebView {

    private final Activity activity;

    public FinestWebView(Activity activity) {
        this.activity = activity;
    }

    public FinestWebView stringResRefresh(int stringRes) {
        return this;
    }

    public FinestWebView stringResCopyLink(int stringRes) {
        return this;
    }

    public FinestWebView stringResOpenWith(int stringRes) {
        return this;
    }

    public FinestWebView stringResShareVia(int stringRes) {
        return this;
    }

    public void show(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
