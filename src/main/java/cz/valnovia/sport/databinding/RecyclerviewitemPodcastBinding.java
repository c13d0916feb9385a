/*
 * Binds a row layout built from a LinearLayout root and fourteen descendants. They are texts for
 * title, time, description, sport and play label, an image, views for pause, play, stop and start,
 * delete and download images, a progress bar, and a view with ID root. inflate creates the tree,
 * optionally adds it to a parent, then calls bind. bind resolves the fourteen children strictly in
 * declaration order and stops at the first one it cannot find, throwing a NullPointerException
 * with that ID's resource name. A returned binding therefore holds every view, and callers need no
 * null checks on its fields.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_podcast that the older screens use.
 */
public final class RecyclerviewitemPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView description;

  /**
   * pause, play, stop and start are bound as plain View, so any widget type fits and type-specific
   * calls need a cast.
   */
  @NonNull
  public final View pause;

  @NonNull
  public final View play;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View stop;

  @NonNull
  public final View start;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView playText;

  /**
   * A descendant with ID root, separate from rootView. getRoot returns rootView, not this field.
   */
  @NonNull
  public final View root;

  private RecyclerviewitemPodcastBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView time, @NonNull ImageView image, @NonNull TextView description, @NonNull View pause, @NonNull View play, @NonNull ImageView delete, @NonNull ImageView download, @NonNull ProgressBar progress, @NonNull View stop, @NonNull View start, @NonNull TextView sport, @NonNull TextView playText, @NonNull View root) {
    this.rootView = rootView;
    this.title = title;
    this.time = time;
    this.image = image;
    this.description = description;
    this.pause = pause;
    this.play = play;
    this.delete = delete;
    this.download = download;
    this.progress = progress;
    this.stop = stop;
    this.start = start;
    this.sport = sport;
    this.playText = playText;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root here is the inflated top view and is unrelated to the root field.
    View root = inflater.inflate(R.layout.recyclerviewitem_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemPodcastBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pause;
      View pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      // play is looked up after pause. A layout missing both reports only pause, since the first
      // failure ends the search.
      id = R.id.play;
      View play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.stop;
      View stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.sport;
      TextView sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.play_text;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      // This is the last lookup, and it searches only the descendants of rootView. A root ID
      // carried by the top view itself would not be found here.
      id = R.id.root;
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Several share a type, so swapping two would
      // still compile and bind the wrong views.
      return new RecyclerviewitemPodcastBinding((LinearLayout) rootView, title, time, image, description, pause, play, delete, download, progress, stop, start, sport, playText, root);
    }
    // Example: if every view up to sport exists but play_text does not, id still holds
    // R.id.play_text and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
