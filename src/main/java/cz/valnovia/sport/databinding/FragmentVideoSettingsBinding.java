/*
 * Binds the video settings layout to nineteen child view fields beneath a `ScrollView` root. These
 * are two radio groups with three radio buttons each, a mobile data switch, labels, wrappers and
 * dividers. `inflate` loads the layout, optionally attaches it, and calls `bind`. `bind` resolves
 * every id in field order and builds the binding only when all are present. Otherwise it throws a
 * `NullPointerException` naming the first id whose lookup returned null. Ids appear in both
 * camelCase and snake_case form, and each field keeps its id's spelling converted to camelCase.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import cz.valnovia.sport.R;

public final class FragmentVideoSettingsBinding implements ViewBinding {
  /**
   * The root passed to `bind`, returned by `getRoot`.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each radio button is bound as its own field next to its `RadioGroup`. Callers can therefore
   * reach a button directly, not only through the group's checked id.
   */
  @NonNull
  public final RadioButton dataRadioHigh;

  @NonNull
  public final RadioButton dataRadioLow;

  @NonNull
  public final RadioButton dataRadioMedium;

  @NonNull
  public final TextView description;

  /**
   * The three divider fields are typed as plain `View`, so any view class under those ids passes
   * the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * A `MaterialSwitch`; a view of a different class under mobile_data fails with
   * `ClassCastException` during `bind`.
   */
  @NonNull
  public final MaterialSwitch mobileData;

  @NonNull
  public final TextView mobileDataDesc;

  @NonNull
  public final ConstraintLayout onlyWifiItem;

  @NonNull
  public final TextView qualityData;

  /**
   * Holds the group for the data quality buttons; `qualityDataWrap` is a separate
   * `ConstraintLayout` reference, and neither field depends on the other here.
   */
  @NonNull
  public final RadioGroup qualityDataRadio;

  @NonNull
  public final ConstraintLayout qualityDataWrap;

  @NonNull
  public final TextView qualityWifi;

  @NonNull
  public final RadioGroup qualityWifiRadio;

  @NonNull
  public final TextView videoWifi;

  @NonNull
  public final RadioButton wifiRadioHigh;

  @NonNull
  public final RadioButton wifiRadioLow;

  @NonNull
  public final RadioButton wifiRadioMedium;

  /**
   * Private; only `bind` constructs the binding, after all nineteen lookups succeed.
   */
  private FragmentVideoSettingsBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton dataRadioHigh, @NonNull RadioButton dataRadioLow,
      @NonNull RadioButton dataRadioMedium, @NonNull TextView description, @NonNull View divider,
      @NonNull View divider2, @NonNull View divider3, @NonNull MaterialSwitch mobileData,
      @NonNull TextView mobileDataDesc, @NonNull ConstraintLayout onlyWifiItem,
      @NonNull TextView qualityData, @NonNull RadioGroup qualityDataRadio,
      @NonNull ConstraintLayout qualityDataWrap, @NonNull TextView qualityWifi,
      @NonNull RadioGroup qualityWifiRadio, @NonNull TextView videoWifi,
      @NonNull RadioButton wifiRadioHigh, @NonNull RadioButton wifiRadioLow,
      @NonNull RadioButton wifiRadioMedium) {
    this.rootView = rootView;
    this.dataRadioHigh = dataRadioHigh;
    this.dataRadioLow = dataRadioLow;
    this.dataRadioMedium = dataRadioMedium;
    this.description = description;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.mobileData = mobileData;
    this.mobileDataDesc = mobileDataDesc;
    this.onlyWifiItem = onlyWifiItem;
    this.qualityData = qualityData;
    this.qualityDataRadio = qualityDataRadio;
    this.qualityDataWrap = qualityDataWrap;
    this.qualityWifi = qualityWifi;
    this.qualityWifiRadio = qualityWifiRadio;
    this.videoWifi = videoWifi;
    this.wifiRadioHigh = wifiRadioHigh;
    this.wifiRadioLow = wifiRadioLow;
    this.wifiRadioMedium = wifiRadioMedium;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the view is never added twice; when given, the parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_video_settings, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, parent must be non-null or `addView` throws.
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSettingsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both quality_wifi_radio and wifiRadioLow are
      // missing, the error names only quality_wifi_radio, because it is checked first.
      id = R.id.dataRadioHigh;
      RadioButton dataRadioHigh = ViewBindings.findChildViewById(rootView, id);
      if (dataRadioHigh == null) {
        break missingId;
      }

      id = R.id.dataRadioLow;
      RadioButton dataRadioLow = ViewBindings.findChildViewById(rootView, id);
      if (dataRadioLow == null) {
        break missingId;
      }

      id = R.id.dataRadioMedium;
      RadioButton dataRadioMedium = ViewBindings.findChildViewById(rootView, id);
      if (dataRadioMedium == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      // `findChildViewById` with a `View` target accepts any view under divider, so this check
      // fails only when the id is absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.mobile_data;
      MaterialSwitch mobileData = ViewBindings.findChildViewById(rootView, id);
      if (mobileData == null) {
        break missingId;
      }

      id = R.id.mobile_data_desc;
      TextView mobileDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataDesc == null) {
        break missingId;
      }

      id = R.id.only_wifi_item;
      ConstraintLayout onlyWifiItem = ViewBindings.findChildViewById(rootView, id);
      if (onlyWifiItem == null) {
        break missingId;
      }

      id = R.id.quality_data;
      TextView qualityData = ViewBindings.findChildViewById(rootView, id);
      if (qualityData == null) {
        break missingId;
      }

      id = R.id.quality_data_radio;
      // A view under this id that is not a `RadioGroup` throws `ClassCastException` here, before
      // the null check can report it.
      RadioGroup qualityDataRadio = ViewBindings.findChildViewById(rootView, id);
      if (qualityDataRadio == null) {
        break missingId;
      }

      id = R.id.quality_data_wrap;
      ConstraintLayout qualityDataWrap = ViewBindings.findChildViewById(rootView, id);
      if (qualityDataWrap == null) {
        break missingId;
      }

      id = R.id.quality_wifi;
      TextView qualityWifi = ViewBindings.findChildViewById(rootView, id);
      if (qualityWifi == null) {
        break missingId;
      }

      id = R.id.quality_wifi_radio;
      RadioGroup qualityWifiRadio = ViewBindings.findChildViewById(rootView, id);
      if (qualityWifiRadio == null) {
        break missingId;
      }

      id = R.id.video_wifi;
      TextView videoWifi = ViewBindings.findChildViewById(rootView, id);
      if (videoWifi == null) {
        break missingId;
      }

      id = R.id.wifiRadioHigh;
      RadioButton wifiRadioHigh = ViewBindings.findChildViewById(rootView, id);
      if (wifiRadioHigh == null) {
        break missingId;
      }

      id = R.id.wifiRadioLow;
      RadioButton wifiRadioLow = ViewBindings.findChildViewById(rootView, id);
      if (wifiRadioLow == null) {
        break missingId;
      }

      id = R.id.wifiRadioMedium;
      RadioButton wifiRadioMedium = ViewBindings.findChildViewById(rootView, id);
      if (wifiRadioMedium == null) {
        break missingId;
      }

      // The root must be a `ScrollView`; another root type fails this cast even after all nineteen
      // lookups pass.
      return new FragmentVideoSettingsBinding((ScrollView) rootView, dataRadioHigh, dataRadioLow,
          dataRadioMedium, description, divider, divider2, divider3, mobileData, mobileDataDesc,
          onlyWifiItem, qualityData, qualityDataRadio, qualityDataWrap, qualityWifi,
          qualityWifiRadio, videoWifi, wifiRadioHigh, wifiRadioLow, wifiRadioMedium);
    }
    // `id` still holds the id assigned before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
