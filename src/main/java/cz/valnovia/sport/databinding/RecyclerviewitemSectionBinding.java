/*
 * Gives typed access to the views of a section row layout. inflate builds the row detached, adds
 * it to a parent only when asked, and hands the root to bind. bind looks up the one required
 * TextView by id and fails with that id's name if the view is absent.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_section that the older screens use.
 */
public final class RecyclerviewitemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView section;

  private RecyclerviewitemSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView section) {
    this.rootView = rootView;
    this.section = section;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached and attached by hand below, so attachToParent true needs
    // a non-null parent, while the parent's layout params still apply.
    View root = inflater.inflate(R.layout.recyclerviewitem_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemSectionBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labelled block to the throw, where id still holds the id
    // that was not found.
    missingId: {
      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      return new RecyclerviewitemSectionBinding((LinearLayout) rootView, section);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
