/*
 * Binds a row layout with a title, a description and a state image inside a LinearLayout root.
 * inflate creates the tree, optionally attaches it, then calls bind. bind resolves the three
 * children in order. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first absent ID.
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
 * Holds the views of R.layout.recyclerviewitem_notif that the older screens use.
 */
public final class RecyclerviewitemNotifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView state;

  private RecyclerviewitemNotifBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView state) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerviewitem_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemNotifBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path always reports the ID that was being searched
    // when the lookup failed.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Example: a layout with title and description but no state view breaks here, and the
      // message names the state ID.
      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new RecyclerviewitemNotifBinding((LinearLayout) rootView, title, description, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
