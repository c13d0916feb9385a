/*
 * Wraps a row layout whose only bound view is its LinearLayout root. inflate creates the tree and
 * optionally adds it to the parent. bind does no child lookups, so it cannot fail over a missing
 * ID.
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
 * Holds the views of R.layout.recyclerviewitem_articledetail_webview_holder that the older screens use.
 */
public final class RecyclerviewitemArticledetailWebviewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RecyclerviewitemArticledetailWebviewHolderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticledetailWebviewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticledetailWebviewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and then added by hand. A true attachToParent
    // with a null parent therefore ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.recyclerviewitem_articledetail_webview_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticledetailWebviewHolderBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a LinearLayout.
    return new RecyclerviewitemArticledetailWebviewHolderBinding((LinearLayout) rootView);
  }
}
