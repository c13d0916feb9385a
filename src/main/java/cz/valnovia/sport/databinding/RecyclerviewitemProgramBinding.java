/*
 * Binds a row layout whose LinearLayout root holds fourteen descendants. They are text views for
 * title, time, suptitle, description, duration, live tag and not-playable text, a background view,
 * a progress bar, a notification image button, a thumbnail, a playable-button view, a not-playable
 * info view and a Button with ID play_button_thumbnail. inflate creates the tree and, on request,
 * adds it to a parent before calling bind. bind resolves the views in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding never holds null.
 * Callers reach the children through final fields and the root only through getRoot.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
 * Holds the views of R.layout.recyclerviewitem_program that the older screens use.
 */
public final class RecyclerviewitemProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView suptitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  /**
   * background, playableButton and notPlayableInfo are typed as plain View, so the layout may use
   * any widget for them.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView liveTag;

  @NonNull
  public final ImageButton notificationButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View playableButton;

  @NonNull
  public final View notPlayableInfo;

  @NonNull
  public final TextView notPlayableText;

  /**
   * The only field typed as Button. The view with this ID must be a Button or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button playButtonThumbnail;

  private RecyclerviewitemProgramBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView time, @NonNull TextView suptitle, @NonNull TextView description, @NonNull TextView duration, @NonNull View background, @NonNull ProgressBar progress, @NonNull TextView liveTag, @NonNull ImageButton notificationButton, @NonNull ImageView thumbnail, @NonNull View playableButton, @NonNull View notPlayableInfo, @NonNull TextView notPlayableText, @NonNull Button playButtonThumbnail) {
    this.rootView = rootView;
    this.title = title;
    this.time = time;
    this.suptitle = suptitle;
    this.description = description;
    this.duration = duration;
    this.background = background;
    this.progress = progress;
    this.liveTag = liveTag;
    this.notificationButton = notificationButton;
    this.thumbnail = thumbnail;
    this.playableButton = playableButton;
    this.notPlayableInfo = notPlayableInfo;
    this.notPlayableText = notPlayableText;
    this.playButtonThumbnail = playButtonThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerviewitem_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemProgramBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the shared error path. Control never falls
    // off the block's end, because the block ends in a return.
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

      id = R.id.suptitle;
      TextView suptitle = ViewBindings.findChildViewById(rootView, id);
      if (suptitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Snake_case layout IDs such as live_tag map to camelCase fields such as liveTag.
      id = R.id.live_tag;
      TextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.notification_button;
      // A view with this ID that is not an ImageButton fails with ClassCastException at this
      // assignment, before the null check is reached.
      ImageButton notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.playable_button;
      View playableButton = ViewBindings.findChildViewById(rootView, id);
      if (playableButton == null) {
        break missingId;
      }

      id = R.id.not_playable_info;
      View notPlayableInfo = ViewBindings.findChildViewById(rootView, id);
      if (notPlayableInfo == null) {
        break missingId;
      }

      id = R.id.not_playable_text;
      TextView notPlayableText = ViewBindings.findChildViewById(rootView, id);
      if (notPlayableText == null) {
        break missingId;
      }

      // This is the last lookup. A layout missing only this button still fails after all thirteen
      // earlier views were found.
      id = R.id.play_button_thumbnail;
      Button playButtonThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (playButtonThumbnail == null) {
        break missingId;
      }

      // Argument order must match the constructor. With many TextView and View parameters, a swap
      // compiles but binds the wrong views.
      return new RecyclerviewitemProgramBinding((LinearLayout) rootView, title, time, suptitle, description, duration, background, progress, liveTag, notificationButton, thumbnail, playableButton, notPlayableInfo, notPlayableText, playButtonThumbnail);
    }
    // Example: without a not_playable_text view, id holds R.id.not_playable_text here and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
