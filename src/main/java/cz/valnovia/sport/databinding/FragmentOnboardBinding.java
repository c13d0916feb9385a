/*
 * Binds the fragment_onboard layout, exposing two text views and an image view found by id under a
 * LinearLayout root. Callers either inflate through one of the two inflate overloads or pass an
 * existing view to bind. Both paths run the same lookups, in the order description, title,
 * section_img.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.fragment_onboard that the older screens use.
 */
public final class FragmentOnboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView sectionImg;

  private FragmentOnboardBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull TextView title, @NonNull ImageView sectionImg) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
    this.sectionImg = sectionImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboard, parent, false);
    // attachToParent is handled by hand after inflation, so a true value with a null parent throws
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block by break skips the constructor and falls through to the throw
    // below; returning from inside the block is the only success path.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.section_img;
      ImageView sectionImg = ViewBindings.findChildViewById(rootView, id);
      if (sectionImg == null) {
        break missingId;
      }

      // The fields are final and set only here, from views found under rootView, so a binding
      // always refers to views of its own root.
      return new FragmentOnboardBinding((LinearLayout) rootView, description, title, sectionImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
