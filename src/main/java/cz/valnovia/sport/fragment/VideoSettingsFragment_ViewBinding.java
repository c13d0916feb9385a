/*
 * Binds the video settings screen. The constructor fills the mobile data switch, the two quality
 * radio groups and the data quality wrapper fields of the fragment; unbind clears them again. No
 * click handlers are wired here, so no view fields are kept.
 */
package cz.valnovia.sport.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class VideoSettingsFragment_ViewBinding implements Unbinder {
  private VideoSettingsFragment target;

  public VideoSettingsFragment_ViewBinding(VideoSettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not of the given class.
    target.mobileData = Utils.findRequiredViewAsType(source, R.id.mobile_data, "field 'mobileData'", SwitchCompat.class);
    target.wifiRadioGroup = Utils.findRequiredViewAsType(source, R.id.quality_wifi_radio, "field 'wifiRadioGroup'", RadioGroup.class);
    target.dataRadioGroup = Utils.findRequiredViewAsType(source, R.id.quality_data_radio, "field 'dataRadioGroup'", RadioGroup.class);
    // The wrapper is bound as a plain View, with no type check.
    target.dataWrap = Utils.findRequiredView(source, R.id.quality_data_wrap, "field 'dataWrap'");
  }

  @Override
  public void unbind() {
    VideoSettingsFragment target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileData = null;
    target.wifiRadioGroup = null;
    target.dataRadioGroup = null;
    target.dataWrap = null;
  }
}
