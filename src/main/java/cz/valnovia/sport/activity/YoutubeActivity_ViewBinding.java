/*
 * Binds YoutubeActivity's webView field to the webview id in its layout, and throws if that view
 * is absent or not a WebView. unbind clears the field and rejects a second call.
 */
package cz.valnovia.sport.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class YoutubeActivity_ViewBinding implements Unbinder {
  private YoutubeActivity target;

  public YoutubeActivity_ViewBinding(YoutubeActivity target) {
    // Looks in the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YoutubeActivity_ViewBinding(YoutubeActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    YoutubeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
