/*
 * Holds the title text and open button of one other-content row. Inflating goes through bind,
 * which requires both children, title before open, and throws naming the first absent ID.
 * Otherwise it wraps the row and the two views in a holder whose fields never change.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_articledetail_other_content that the older screens use.
 */
public final class RecyclerviewitemArticledetailOtherContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button open;

  private RecyclerviewitemArticledetailOtherContentBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull Button open) {
    this.rootView = rootView;
    this.title = title;
    this.open = open;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticledetailOtherContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticledetailOtherContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The second argument lets the inflater build layout params for the row from parent even when
    // the row is not attached.
    View root = inflater.inflate(R.layout.recyclerviewitem_articledetail_other_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticledetailOtherContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.open;
      // If a view with this ID exists but is not a Button, the assignment throws
      // ClassCastException instead of taking the missing-ID path.
      Button open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      return new RecyclerviewitemArticledetailOtherContentBinding((LinearLayout) rootView, title, open);
    }
    // For a row with open missing, id is R.id.open here and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
