/*
 * Binds the layout_live_current layout, a ConstraintLayout holding text, image, button, progress
 * and video views. It is used on its own through inflate or bind, and also by FragmentLiveBinding,
 * which passes bind the included view found under its current id. bind checks the eleven child ids
 * one after another and gives up at the first missing one. The root is stored twice: as the
 * private rootView and as the public current field.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import cz.calvotia.videoplayer.ui.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.layout_live_current that the older screens use.
 */
public final class LayoutLiveCurrentBinding implements ViewBinding {
  /**
   * Same object as current, so getRoot and the current field return one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView next;

  @NonNull
  public final Button play;

  /**
   * ImageButton does not extend Button, so this view and play need different widget types in the
   * layout.
   */
  @NonNull
  public final ImageButton audioStop;

  /**
   * Held as TextView, so a Button or any other TextView subclass under switch_video also satisfies
   * the lookup.
   */
  @NonNull
  public final TextView switchVideo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout audioActiveWrap;

  @NonNull
  public final VideoView video;

  /**
   * Public alias of the root, filled from rootView in bind rather than found by id, so no lookup
   * can fail for it.
   */
  @NonNull
  public final ConstraintLayout current;

  private LayoutLiveCurrentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView type, @NonNull TextView time, @NonNull ImageView image, @NonNull TextView next, @NonNull Button play, @NonNull ImageButton audioStop, @NonNull TextView switchVideo, @NonNull ProgressBar progress, @NonNull LinearLayout audioActiveWrap, @NonNull VideoView video, @NonNull ConstraintLayout current) {
    this.rootView = rootView;
    this.title = title;
    this.type = type;
    this.time = time;
    this.image = image;
    this.next = next;
    this.play = play;
    this.audioStop = audioStop;
    this.switchVideo = switchVideo;
    this.progress = progress;
    this.audioActiveWrap = audioActiveWrap;
    this.video = video;
    this.current = current;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveCurrentBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in order from title to video. If a layout lacks both play and video,
    // the exception names only play, because the first break ends the search.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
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

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.audio_stop;
      ImageButton audioStop = ViewBindings.findChildViewById(rootView, id);
      if (audioStop == null) {
        break missingId;
      }

      id = R.id.switch_video;
      TextView switchVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchVideo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.audio_active_wrap;
      LinearLayout audioActiveWrap = ViewBindings.findChildViewById(rootView, id);
      if (audioActiveWrap == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private root and once for current, so the root must
      // be a ConstraintLayout or the cast throws before any binding exists.
      return new LayoutLiveCurrentBinding((ConstraintLayout) rootView, title, type, time, image, next, play, audioStop, switchVideo, progress, audioActiveWrap, video, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
