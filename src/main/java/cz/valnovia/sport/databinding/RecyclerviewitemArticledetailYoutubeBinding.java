/*
 * Binds a row layout with an image, a text and an image button under a LinearLayout root. inflate
 * creates the tree, adds it to the parent only on request, and passes the root to bind. bind
 * resolves the three children in a fixed order. It either builds the binding or throws, naming the
 * first ID it could not find.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_articledetail_youtube that the older screens use.
 */
public final class RecyclerviewitemArticledetailYoutubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageButton play;

  private RecyclerviewitemArticledetailYoutubeBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView text, @NonNull ImageButton play) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.play = play;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemArticledetailYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemArticledetailYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerviewitem_articledetail_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemArticledetailYoutubeBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so the failure path can name it. It is reassigned before every
    // lookup.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when image and text were both found. If play is missing, the message names
      // R.id.play and no further checks run.
      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of another type fails with ClassCastException
      // even when all three children exist.
      return new RecyclerviewitemArticledetailYoutubeBinding((LinearLayout) rootView, image, text, play);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
