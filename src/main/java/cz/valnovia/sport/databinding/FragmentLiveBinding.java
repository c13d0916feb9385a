/*
 * Binds the fragment_live layout: a RecyclerView, a LinearLayout named tabletWrap, and an included
 * block that is itself wrapped in a LayoutLiveCurrentBinding. bind finds the included view first
 * and hands it to LayoutLiveCurrentBinding.bind, so the nested binding is built, and can fail,
 * before the remaining views are looked up.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.fragment_live that the older screens use.
 */
public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutLiveCurrentBinding current;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tabletWrap;

  private FragmentLiveBinding(@NonNull LinearLayout rootView, @NonNull LayoutLiveCurrentBinding current, @NonNull RecyclerView recyclerView, @NonNull LinearLayout tabletWrap) {
    this.rootView = rootView;
    this.current = current;
    this.recyclerView = recyclerView;
    this.tabletWrap = tabletWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.current;
      View current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }
      // A missing view inside the included layout surfaces from this call, naming that layout's id
      // rather than recycler_view or tablet_wrap. The nested bind also requires the included root
      // to be a ConstraintLayout.
      LayoutLiveCurrentBinding binding_current = LayoutLiveCurrentBinding.bind(current);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tablet_wrap;
      LinearLayout tabletWrap = ViewBindings.findChildViewById(rootView, id);
      if (tabletWrap == null) {
        break missingId;
      }

      return new FragmentLiveBinding((LinearLayout) rootView, binding_current, recyclerView, tabletWrap);
    }
    // id still holds the last id tried, so the message names the first view of this layout that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
