/*
 * Binds the bold paragraph row of an article detail: a LinearLayout root and one text view.
 * inflate makes the row from its own layout and passes it to bind, which requires the text child
 * and otherwise throws, naming the ID.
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
 * Holds the views of R.layout.recyclerviewitem_articledetail_text_bold that the older screens use.
 */
public final class RecyclerviewitemArticledetailTextBoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private RecyclerviewitemArticledetailTextBoldBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticledetailTextBoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticledetailTextBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return parent instead of the row, so the row is added
    // separately and bind gets the row.
    View root = inflater.inflate(R.layout.recyclerviewitem_articledetail_text_bold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticledetailTextBoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The found view is cast to TextView on assignment, so a differently typed view with this ID
      // throws ClassCastException.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Runs only after text was found; the root cast needs the layout's top element to be a
      // LinearLayout.
      return new RecyclerviewitemArticledetailTextBoldBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
