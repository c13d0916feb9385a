/*
 * Gives typed access to the fragment_appearance_settings layout: a RadioGroup and three
 * RadioButtons, under a ScrollView root. The inflate methods inflate the layout and hand the root
 * to bind. bind looks up the group and each button by ID and throws a NullPointerException naming
 * the first one absent. Otherwise it returns a binding whose fields are all non-null.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

public final class FragmentAppearanceSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup appearanceRadio;

  @NonNull
  public final RadioButton radioDark;

  @NonNull
  public final RadioButton radioLight;

  @NonNull
  public final RadioButton radioSystem;

  /**
   * The constructor is private, so instances only come from bind. The three RadioButton parameters
   * share a type, so their order must match the call in bind.
   */
  private FragmentAppearanceSettingsBinding(@NonNull ScrollView rootView,
      @NonNull RadioGroup appearanceRadio, @NonNull RadioButton radioDark,
      @NonNull RadioButton radioLight, @NonNull RadioButton radioSystem) {
    this.rootView = rootView;
    this.appearanceRadio = appearanceRadio;
    this.radioDark = radioDark;
    this.radioLight = radioLight;
    this.radioSystem = radioSystem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppearanceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppearanceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. addView below does that and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_appearance_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentAppearanceSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.appearance_radio;
      RadioGroup appearanceRadio = ViewBindings.findChildViewById(rootView, id);
      if (appearanceRadio == null) {
        break missingId;
      }

      // The buttons are searched from the root, not from appearanceRadio, so each lookup succeeds
      // wherever the button sits below the root.
      id = R.id.radioDark;
      RadioButton radioDark = ViewBindings.findChildViewById(rootView, id);
      if (radioDark == null) {
        break missingId;
      }

      id = R.id.radioLight;
      RadioButton radioLight = ViewBindings.findChildViewById(rootView, id);
      if (radioLight == null) {
        break missingId;
      }

      id = R.id.radioSystem;
      RadioButton radioSystem = ViewBindings.findChildViewById(rootView, id);
      if (radioSystem == null) {
        break missingId;
      }

      // All four lookups succeeded, and the root is cast to the ScrollView type that getRoot
      // returns.
      return new FragmentAppearanceSettingsBinding((ScrollView) rootView, appearanceRadio,
          radioDark, radioLight, radioSystem);
    }
    // id still names the failed lookup. If radioLight were missing, the message would end with a
    // full resource name such as cz.valnovia.sport:id/radioLight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
