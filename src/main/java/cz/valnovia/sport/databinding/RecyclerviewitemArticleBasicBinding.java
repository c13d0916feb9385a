/*
 * Holds direct references to the title, time, image, video flag and section views of one article
 * row so callers need no repeated lookups. Both inflate overloads build the row from its layout
 * and end in bind, which a caller may also use on a row it already has. bind checks the five
 * children in a fixed order and either returns the holder or throws for the first ID it cannot
 * find. All fields are final, so a holder points at the same views for its whole life.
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
 * Holds the views of R.layout.recyclerviewitem_article_basic that the older screens use.
 */
public final class RecyclerviewitemArticleBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView videoFlag;

  @NonNull
  public final TextView section;

  private RecyclerviewitemArticleBasicBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView time, @NonNull ImageView image, @NonNull ImageView videoFlag, @NonNull TextView section) {
    this.rootView = rootView;
    this.title = title;
    this.time = time;
    this.image = image;
    this.videoFlag = videoFlag;
    this.section = section;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticleBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticleBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can give the row layout params from
    // it; adding happens below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recyclerviewitem_article_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticleBasicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves it holding the missing ID: a row with a
    // title but no time stops here with id equal to R.id.time.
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

      id = R.id.video_flag;
      ImageView videoFlag = ViewBindings.findChildViewById(rootView, id);
      if (videoFlag == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new RecyclerviewitemArticleBasicBinding((LinearLayout) rootView, title, time, image, videoFlag, section);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
