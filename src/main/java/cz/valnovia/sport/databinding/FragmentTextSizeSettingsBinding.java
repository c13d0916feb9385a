/*
 * Binds the text size settings layout: two labels, two small and large letter views, and a
 * `SeekBar`, under a `ConstraintLayout` root. `inflate` loads and optionally attaches the layout
 * before calling `bind`. `bind` resolves the five ids in order and throws with the name of the
 * first one not found.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

public final class FragmentTextSizeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigA;

  /**
   * Only the `SeekBar` reference is held; its range and progress come from the layout or from code
   * that uses this binding.
   */
  @NonNull
  public final SeekBar fontMultiplier;

  @NonNull
  public final TextView smallA;

  @NonNull
  public final TextView textSizeSubtitle;

  @NonNull
  public final TextView textSizeTitle;

  /**
   * Private; reached only from `bind` once all five children have been resolved.
   */
  private FragmentTextSizeSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bigA,
      @NonNull SeekBar fontMultiplier, @NonNull TextView smallA,
      @NonNull TextView textSizeSubtitle, @NonNull TextView textSizeTitle) {
    this.rootView = rootView;
    this.bigA = bigA;
    this.fontMultiplier = fontMultiplier;
    this.smallA = smallA;
    this.textSizeSubtitle = textSizeSubtitle;
    this.textSizeTitle = textSizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextSizeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextSizeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here; the optional attach below uses `addView` instead, with parent
    // supplying layout params.
    View root = inflater.inflate(R.layout.fragment_text_size_settings, parent, false);
    if (attachToParent) {
      // Throws `NullPointerException` if `attachToParent` is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextSizeSettingsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.big_a;
      // Order is big_a, font_multiplier, small_a, text_size_subtitle, text_size_title. If
      // font_multiplier and text_size_title are both missing, only font_multiplier is reported.
      TextView bigA = ViewBindings.findChildViewById(rootView, id);
      if (bigA == null) {
        break missingId;
      }

      id = R.id.font_multiplier;
      // A view under font_multiplier that is not a `SeekBar` throws `ClassCastException` here
      // instead of a missing-view error.
      SeekBar fontMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (fontMultiplier == null) {
        break missingId;
      }

      id = R.id.small_a;
      TextView smallA = ViewBindings.findChildViewById(rootView, id);
      if (smallA == null) {
        break missingId;
      }

      id = R.id.text_size_subtitle;
      TextView textSizeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSubtitle == null) {
        break missingId;
      }

      id = R.id.text_size_title;
      TextView textSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTitle == null) {
        break missingId;
      }

      // Requires a `ConstraintLayout` root; any other type fails this cast after all lookups
      // succeed.
      return new FragmentTextSizeSettingsBinding((ConstraintLayout) rootView, bigA, fontMultiplier,
          smallA, textSizeSubtitle, textSizeTitle);
    }
    // `id` holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
