/*
 * Binds the fragment_program_settings layout: a RecyclerView, an empty view, a contentWrap view
 * and the delteBtn Button, all under a LinearLayout root. Lookups run recycler_view, empty,
 * contentWrap, delte_btn, and a binding is returned only after all four succeed. The inflate
 * overloads do nothing beyond inflating and optionally attaching before they call bind.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.fragment_program_settings that the older screens use.
 */
public final class FragmentProgramSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View empty;

  /**
   * Only the View type is required for this id, so a container of any kind may sit under
   * contentWrap.
   */
  @NonNull
  public final View contentWrap;

  @NonNull
  public final Button delteBtn;

  private FragmentProgramSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View empty, @NonNull View contentWrap, @NonNull Button delteBtn) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.empty = empty;
    this.contentWrap = contentWrap;
    this.delteBtn = delteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is in camel case, so the layout must declare exactly
      // contentWrap.
      id = R.id.contentWrap;
      View contentWrap = ViewBindings.findChildViewById(rootView, id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.delte_btn;
      Button delteBtn = ViewBindings.findChildViewById(rootView, id);
      if (delteBtn == null) {
        break missingId;
      }

      // empty and contentWrap are both View, so their position in this call is the only thing
      // tying each field to its id.
      return new FragmentProgramSettingsBinding((LinearLayout) rootView, recyclerView, empty, contentWrap, delteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so binding a layout that lacks, say, only the empty
    // view reports the empty id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
