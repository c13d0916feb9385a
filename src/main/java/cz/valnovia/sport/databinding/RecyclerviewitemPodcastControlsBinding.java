/*
 * Binds a row layout whose LinearLayout root holds twelve descendants. They are a play label,
 * pause, play, stop and start views, delete and download images, a progress bar, a title, a time,
 * an image and a sections text. inflate builds the tree, adds it to a parent only when asked, and
 * calls bind. bind finds the children in a fixed order and throws a NullPointerException naming
 * the first missing ID, so every field of a returned binding is non-null. Many IDs match those
 * bound by RecyclerviewitemPodcastBinding, but this layout has no description, sport or root view
 * and adds sections.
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
 * Holds the views of R.layout.recyclerviewitem_podcast_controls that the older screens use.
 */
public final class RecyclerviewitemPodcastControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playText;

  /**
   * Bound as plain View, so any widget type in the layout fits, and type-specific calls need a
   * cast.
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
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sections;

  private RecyclerviewitemPodcastControlsBinding(@NonNull LinearLayout rootView, @NonNull TextView playText, @NonNull View pause, @NonNull View play, @NonNull ImageView delete, @NonNull ImageView download, @NonNull ProgressBar progress, @NonNull View stop, @NonNull View start, @NonNull TextView title, @NonNull TextView time, @NonNull ImageView image, @NonNull TextView sections) {
    this.rootView = rootView;
    this.playText = playText;
    this.pause = pause;
    this.play = play;
    this.delete = delete;
    this.download = download;
    this.progress = progress;
    this.stop = stop;
    this.start = start;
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
  public static RecyclerviewitemPodcastControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemPodcastControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. With attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.recyclerviewitem_podcast_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemPodcastControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with play_text, so a layout missing it fails here before any other view is
      // checked.
      id = R.id.play_text;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.pause;
      View pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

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

      // title is looked up late in this class. Reordering the lookups changes which ID is reported
      // when several are missing, but not the successful result.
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

      // sections is the last requirement. Reaching the return below means all twelve children were
      // found.
      id = R.id.sections;
      TextView sections = ViewBindings.findChildViewById(rootView, id);
      if (sections == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order. Several share a type, so a swap would compile
      // but bind the wrong views.
      return new RecyclerviewitemPodcastControlsBinding((LinearLayout) rootView, playText, pause, play, delete, download, progress, stop, start, title, time, image, sections);
    }
    // id still holds the ID whose lookup returned null, for example R.id.sections if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
