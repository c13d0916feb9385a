/*
 * Binds AboutAppFragment's version and DRM label text views from the root view it is given, and
 * throws if either id is missing or not a TextView.
 */
package cz.valnovia.sport.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class AboutAppFragment_ViewBinding implements Unbinder {
  private AboutAppFragment target;

  /**
   * Unlike the activity bindings there is no one-argument form, so the root view must always be
   * passed in.
   */
  public AboutAppFragment_ViewBinding(AboutAppFragment target, View source) {
    this.target = target;

    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.drmLabel = Utils.findRequiredViewAsType(source, R.id.drmLabel, "field 'drmLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersion = null;
    target.drmLabel = null;
  }
}
