/*
 * Wraps a row layout that exposes only its LinearLayout root, through the usual inflate and bind
 * pair. bind performs no child lookups.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_image that the older screens use.
 */
public final class RecyclerviewitemImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RecyclerviewitemImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.recyclerviewitem_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemImageBinding bind(@NonNull View rootView) {
    // Any root that is not a LinearLayout makes this cast throw ClassCastException.
    return new RecyclerviewitemImageBinding((LinearLayout) rootView);
  }
}
