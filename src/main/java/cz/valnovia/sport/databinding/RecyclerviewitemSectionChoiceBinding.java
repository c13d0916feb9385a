/*
 * Wraps a section row that has a checkbox and a drag handle, so callers read the three child views
 * as final fields. inflate creates the row without attaching it, adds it to the parent only when
 * asked, and passes it to bind. bind resolves every child before the binding object exists.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_section_choice that the older screens use.
 */
public final class RecyclerviewitemSectionChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView section;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView drag;

  private RecyclerviewitemSectionChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView section, @NonNull CheckBox checkbox, @NonNull ImageView drag) {
    this.rootView = rootView;
    this.section = section;
    this.checkbox = checkbox;
    this.drag = drag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemSectionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemSectionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.recyclerviewitem_section_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemSectionChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order section, checkbox, drag, and each one sets id before its
    // lookup. A failure therefore reports the first absent view: with no checkbox, the message
    // names R.id.checkbox's resource even if drag is missing too.
    missingId: {
      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new RecyclerviewitemSectionChoiceBinding((LinearLayout) rootView, section, checkbox, drag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
