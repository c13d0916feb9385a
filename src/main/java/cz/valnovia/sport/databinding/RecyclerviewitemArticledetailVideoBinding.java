/*
 * Keeps the title, time and image views of an article detail video row in one holder. The inflate
 * overloads produce the row and pass it to bind. bind looks up title, time and image in that order
 * and throws for the first that is missing; only a row with all three yields a holder.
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
 * Holds the views of R.layout.recyclerviewitem_articledetail_video that the older screens use.
 */
public final class RecyclerviewitemArticledetailVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView image;

  private RecyclerviewitemArticledetailVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView time, @NonNull ImageView image) {
    this.rootView = rootView;
    this.title = title;
    this.time = time;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticledetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticledetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row comes back unattached so bind sees it directly; it joins parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerviewitem_articledetail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticledetailVideoBinding bind(@NonNull View rootView) {
    int id;
    // A row with title and image but no time stops at the second step, so the message names time
    // even though image is present.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new RecyclerviewitemArticledetailVideoBinding((LinearLayout) rootView, title, time, image);
    }
    // Every break lands here with id holding the failed ID, which getResourceName turns into
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
