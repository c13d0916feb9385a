/*
 * Keeps the title, time, image and sections views of an article detail intro in one holder. Either
 * inflate overload creates the row and delegates to bind. bind resolves the four children in order
 * and throws for the first one it cannot find, so an instance exists only when all four are
 * present. The holder never changes its references afterwards.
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
 * Holds the views of R.layout.recyclerviewitem_articledetail_intro that the older screens use.
 */
public final class RecyclerviewitemArticledetailIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sections;

  private RecyclerviewitemArticledetailIntroBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView time, @NonNull ImageView image, @NonNull TextView sections) {
    this.rootView = rootView;
    this.title = title;
    this.time = time;
    this.image = image;
    this.sections = sections;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticledetailIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticledetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row rather than the parent, which bind needs; the
    // row is added to parent afterwards only on request.
    View root = inflater.inflate(R.layout.recyclerviewitem_articledetail_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticledetailIntroBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the same error path below, with id still
    // set to the ID that failed.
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

      id = R.id.sections;
      TextView sections = ViewBindings.findChildViewById(rootView, id);
      if (sections == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout, since getRoot
      // promises that type.
      return new RecyclerviewitemArticledetailIntroBinding((LinearLayout) rootView, title, time, image, sections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
