/*
 * Ties the title and info views of an article detail picture note to one holder. The inflate
 * overloads both produce a fresh row and hand it to bind. bind finds title, then info, inside the
 * row and either returns a holder with both set or throws for the first absent one.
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
 * Holds the views of R.layout.recyclerviewitem_articledetail_picturenote that the older screens use.
 */
public final class RecyclerviewitemArticledetailPicturenoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView info;

  private RecyclerviewitemArticledetailPicturenoteBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView info) {
    this.rootView = rootView;
    this.title = title;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticledetailPicturenoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attach; the caller becomes responsible for placing getRoot
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticledetailPicturenoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerviewitem_articledetail_picturenote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticledetailPicturenoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches start below rootView, so a rootView carrying this ID itself does not count as a
      // match.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new RecyclerviewitemArticledetailPicturenoteBinding((LinearLayout) rootView, title, info);
    }
    // A lookup that finds nothing breaks to here, with id left at the failed one's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
