/*
 * Binds the recyclerview_widget_item layout, whose only required child is open_button, under a
 * LinearLayout root. inflate produces the root, and bind finds the button and either returns a
 * binding or throws if it is missing.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerview_widget_item that the older screens use.
 */
public final class RecyclerviewWidgetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button openButton;

  private RecyclerviewWidgetItemBinding(@NonNull LinearLayout rootView, @NonNull Button openButton) {
    this.rootView = rootView;
    this.openButton = openButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller decides where the returned root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWidgetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.open_button;
      // The generic lookup is cast to Button at this assignment, so a different widget type under
      // open_button throws a ClassCastException here and never reaches the null check.
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      return new RecyclerviewWidgetItemBinding((LinearLayout) rootView, openButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id back into its name, so the error reads like "Missing
    // required view with ID: cz.valnovia.sport:id/open_button".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
