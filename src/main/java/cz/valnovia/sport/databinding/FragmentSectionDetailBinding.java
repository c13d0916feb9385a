/*
 * Binds the section detail layout to typed view fields. `inflate` loads the layout without
 * attaching it, adds it to the parent on request, and then passes the root to `bind`. `bind` looks
 * up five child views by id in a fixed order. It builds the binding only when every lookup
 * succeeds; otherwise it throws with the resource name of the first view it could not find.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

public final class FragmentSectionDetailBinding implements ViewBinding {
  /**
   * Same object that `bind` received, held under its concrete `ConstraintLayout` type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button promote;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSections;

  @NonNull
  public final TextView section;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so every instance comes from `bind`, which has already checked each argument for
   * null.
   */
  private FragmentSectionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button promote, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewSections, @NonNull TextView section,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.promote = promote;
    this.recyclerView = recyclerView;
    this.recyclerViewSections = recyclerViewSections;
    this.section = section;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root view gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the view can be added explicitly below; a non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_section_detail, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true the parent must be non-null, or this call throws
      // `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionDetailBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.promote;
      // Lookups run as promote, recycler_view, recycler_view_sections, section,
      // swipe_refresh_layout. If both promote and section are absent, only promote is named in the
      // error.
      Button promote = ViewBindings.findChildViewById(rootView, id);
      if (promote == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_sections;
      RecyclerView recyclerViewSections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSections == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a `ConstraintLayout`; any other root throws
      // `ClassCastException` even after all five lookups pass.
      return new FragmentSectionDetailBinding((ConstraintLayout) rootView, promote, recyclerView,
          recyclerViewSections, section, swipeRefreshLayout);
    }
    // `id` still holds the value assigned just before the failed lookup, so it names exactly the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
