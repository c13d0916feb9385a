/*
 * Binds the settings screen to sixteen public view fields. Fifteen of them are found by id beneath
 * the root, and one, `root`, is the root itself cast to `ScrollView`. `inflate` loads the layout
 * and optionally adds it to a parent before calling `bind`. `bind` checks each id in a fixed order
 * and throws with the resource name of the first view not found. The binding holds only
 * references; it reads and changes no view state.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import cz.valnovia.sport.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The `ScrollView` passed to `bind`; `getRoot` returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final LinearLayout appearanceSettingsDest;

  /**
   * Typed as plain `View`, so any view class under bottom_divider satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView darkModeState;

  @NonNull
  public final TextView notif;

  @NonNull
  public final TextView notifTitle;

  @NonNull
  public final View notificationDivider;

  @NonNull
  public final ConstraintLayout notificationItem;

  /**
   * A view under notification_switch that is not a `MaterialSwitch` passes the null check but
   * fails with `ClassCastException` when assigned in `bind`.
   */
  @NonNull
  public final MaterialSwitch notificationSwitch;

  @NonNull
  public final TextView podcastsSettingsDest;

  @NonNull
  public final TextView privacyDest;

  @NonNull
  public final LinearLayout programSettingsDest;

  @NonNull
  public final TextView programSettingsTitle;

  /**
   * The same `ScrollView` instance as `rootView`, exposed publicly because the layout root carries
   * an id that the binding treats as a field.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView testSizeDest;

  @NonNull
  public final TextView videoSettingsDest;

  /**
   * Private; instances come only from `bind`, after every argument has been found.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView appVersionLabel,
      @NonNull LinearLayout appearanceSettingsDest, @NonNull View bottomDivider,
      @NonNull TextView darkModeState, @NonNull TextView notif, @NonNull TextView notifTitle,
      @NonNull View notificationDivider, @NonNull ConstraintLayout notificationItem,
      @NonNull MaterialSwitch notificationSwitch, @NonNull TextView podcastsSettingsDest,
      @NonNull TextView privacyDest, @NonNull LinearLayout programSettingsDest,
      @NonNull TextView programSettingsTitle, @NonNull ScrollView root,
      @NonNull TextView testSizeDest, @NonNull TextView videoSettingsDest) {
    this.rootView = rootView;
    this.appVersionLabel = appVersionLabel;
    this.appearanceSettingsDest = appearanceSettingsDest;
    this.bottomDivider = bottomDivider;
    this.darkModeState = darkModeState;
    this.notif = notif;
    this.notifTitle = notifTitle;
    this.notificationDivider = notificationDivider;
    this.notificationItem = notificationItem;
    this.notificationSwitch = notificationSwitch;
    this.podcastsSettingsDest = podcastsSettingsDest;
    this.privacyDest = privacyDest;
    this.programSettingsDest = programSettingsDest;
    this.programSettingsTitle = programSettingsTitle;
    this.root = root;
    this.testSizeDest = testSizeDest;
    this.videoSettingsDest = videoSettingsDest;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only provides layout
    // params; attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // `parent` must be non-null whenever `attachToParent` is true.
      parent.addView(root);
    }
    // `bind` runs after any attaching, so a missing view is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_version_label;
      // Lookups follow the field order. For example, if both dark_mode_state and privacy_dest are
      // absent, only dark_mode_state appears in the error, because the block exits at the first
      // null.
      TextView appVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLabel == null) {
        break missingId;
      }

      id = R.id.appearance_settings_dest;
      // The generic lookup returns whatever type is requested, so a view of a different class
      // under this id throws `ClassCastException` here rather than breaking out with a missing id.
      LinearLayout appearanceSettingsDest = ViewBindings.findChildViewById(rootView, id);
      if (appearanceSettingsDest == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.dark_mode_state;
      TextView darkModeState = ViewBindings.findChildViewById(rootView, id);
      if (darkModeState == null) {
        break missingId;
      }

      id = R.id.notif;
      TextView notif = ViewBindings.findChildViewById(rootView, id);
      if (notif == null) {
        break missingId;
      }

      id = R.id.notif_title;
      TextView notifTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifTitle == null) {
        break missingId;
      }

      id = R.id.notification_divider;
      View notificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationDivider == null) {
        break missingId;
      }

      id = R.id.notification_item;
      ConstraintLayout notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      MaterialSwitch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.podcasts_settings_dest;
      TextView podcastsSettingsDest = ViewBindings.findChildViewById(rootView, id);
      if (podcastsSettingsDest == null) {
        break missingId;
      }

      id = R.id.privacy_dest;
      TextView privacyDest = ViewBindings.findChildViewById(rootView, id);
      if (privacyDest == null) {
        break missingId;
      }

      id = R.id.program_settings_dest;
      LinearLayout programSettingsDest = ViewBindings.findChildViewById(rootView, id);
      if (programSettingsDest == null) {
        break missingId;
      }

      id = R.id.program_settings_title;
      TextView programSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (programSettingsTitle == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a `ScrollView` throws
      // `ClassCastException` after the first thirteen views are found, before test_size_dest and
      // video_settings_dest are checked, so a later missing view would go unreported.
      ScrollView root = (ScrollView) rootView;

      id = R.id.test_size_dest;
      TextView testSizeDest = ViewBindings.findChildViewById(rootView, id);
      if (testSizeDest == null) {
        break missingId;
      }

      id = R.id.video_settings_dest;
      TextView videoSettingsDest = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingsDest == null) {
        break missingId;
      }

      // `rootView` and `root` are passed as the same object, filling both the private and the
      // public field.
      return new FragmentSettingsBinding((ScrollView) rootView, appVersionLabel,
          appearanceSettingsDest, bottomDivider, darkModeState, notif, notifTitle,
          notificationDivider, notificationItem, notificationSwitch, podcastsSettingsDest,
          privacyDest, programSettingsDest, programSettingsTitle, root, testSizeDest,
          videoSettingsDest);
    }
    // `id` keeps the last assigned value, which is the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
