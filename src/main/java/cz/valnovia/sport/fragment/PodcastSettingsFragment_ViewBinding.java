/*
 * Binds PodcastSettingsFragment's podcasts info text and sends clicks on the delte_btn view to the
 * fragment's aboutApp, passing the clicked view. The button has no field of its own:
 * viewDeleteButton holds it only so that unbind can detach the listener after nulling
 * podcastsInfo. A second unbind throws.
 */
package cz.valnovia.sport.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class PodcastSettingsFragment_ViewBinding implements Unbinder {
  private PodcastSettingsFragment target;

  private View viewDeleteButton;

  public PodcastSettingsFragment_ViewBinding(final PodcastSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.podcastsInfo = Utils.findRequiredViewAsType(source, R.id.podcasts_info, "field 'podcastsInfo'", TextView.class);
    // The description mentions only the method, because no field uses this id.
    view = Utils.findRequiredView(source, R.id.delte_btn, "method 'aboutApp'");
    viewDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutApp(v);
      }
    });
  }

  @Override
  public void unbind() {
    PodcastSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.podcastsInfo = null;

    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
  }
}
