/*
 * Binds a row layout whose LinearLayout root holds one RecyclerView. inflate builds the view tree,
 * adds it to a parent only when asked, and hands the root to bind. bind looks up the nested list
 * by ID and throws a NullPointerException naming that ID when the list is absent.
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
 * Holds the views of R.layout.recyclerviewitem_articledetail_videostripe that the older screens use.
 */
public final class RecyclerviewitemArticledetailVideostripeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerviewitemArticledetailVideostripeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticledetailVideostripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticledetailVideostripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and attaching
    // is left to the explicit addView below. When attachToParent is true, the parent must
    // therefore not be null.
    View root = inflater.inflate(R.layout.recyclerviewitem_articledetail_videostripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticledetailVideostripeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Searches only the root's descendants. A list missing from the layout yields null and jumps
      // past the return to the exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerviewitemArticledetailVideostripeBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
