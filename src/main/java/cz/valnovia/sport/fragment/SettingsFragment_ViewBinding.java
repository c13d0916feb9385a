/*
 * Binds the settings screen. The constructor fills the notification switch and the font size seek
 * bar fields of the fragment. It also sends clicks on six navigation rows to the same
 * podcasts(View) method. Each row is kept in its own field so that unbind can detach every
 * listener; unbind then clears the fragment fields and may run only once.
 */
package cz.valnovia.sport.fragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Each of these six fields holds one row view so that its listener can be removed later.
   */
  private View view2131361807;

  private View view2131362430;

  private View view2131362434;

  private View view2131362648;

  private View view2131362437;

  private View view2131361903;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // The variable is reused for each row before that row is stored in its field.
    View view;
    target.notifications = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notifications'", SwitchCompat.class);
    target.multiplier = Utils.findRequiredViewAsType(source, R.id.font_multiplier, "field 'multiplier'", SeekBar.class);
    // Every row uses the same method description because every row calls the same handler.
    view = Utils.findRequiredView(source, R.id.about_app_dest, "method 'podcasts'");
    view2131361807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler receives the row that was tapped.
        target.podcasts(p0);
      }
    });
    // Each row gets its own debouncing listener, so a burst of taps on one row calls podcasts
    // once.
    view = Utils.findRequiredView(source, R.id.podcasts_settings_dest, "method 'podcasts'");
    view2131362430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.podcasts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_dest, "method 'podcasts'");
    view2131362434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.podcasts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_settings_dest, "method 'podcasts'");
    view2131362648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.podcasts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.program_settings_dest, "method 'podcasts'");
    view2131362437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.podcasts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appearance_settings_dest, "method 'podcasts'");
    view2131361903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.podcasts(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifications = null;
    target.multiplier = null;

    // Listeners are removed in the same order as they were set, and each field is cleared after
    // its listener.
    view2131361807.setOnClickListener(null);
    view2131361807 = null;
    view2131362430.setOnClickListener(null);
    view2131362430 = null;
    view2131362434.setOnClickListener(null);
    view2131362434 = null;
    view2131362648.setOnClickListener(null);
    view2131362648 = null;
    view2131362437.setOnClickListener(null);
    view2131362437 = null;
    view2131361903.setOnClickListener(null);
    view2131361903 = null;
  }
}
