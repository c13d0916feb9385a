/*
 * Binds PrivacySettingsFragment's two switches and sends clicks on nielsen_wrap to onNielsenClick
 * with the clicked view. nielsen_wrap has no field: viewNielsenWrap holds it only so that unbind
 * can remove the listener after nulling both switch fields. A second unbind throws.
 */
package cz.valnovia.sport.fragment;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class PrivacySettingsFragment_ViewBinding implements Unbinder {
  private PrivacySettingsFragment target;

  private View viewNielsenWrap;

  public PrivacySettingsFragment_ViewBinding(final PrivacySettingsFragment target, View source) {
    this.target = target;

    View view;
    target.firebaseSwitch = Utils.findRequiredViewAsType(source, R.id.firebase_switch, "field 'firebaseSwitch'", SwitchCompat.class);
    target.crashlyticsSwitch = Utils.findRequiredViewAsType(source, R.id.crashlytics_switch, "field 'crashlyticsSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.nielsen_wrap, "method 'onNielsenClick'");
    viewNielsenWrap = view;
    // onNielsenClick and the switch fields are package-private, so this class must stay in the
    // fragment's package to reach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNielsenClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firebaseSwitch = null;
    target.crashlyticsSwitch = null;

    viewNielsenWrap.setOnClickListener(null);
    viewNielsenWrap = null;
  }
}
