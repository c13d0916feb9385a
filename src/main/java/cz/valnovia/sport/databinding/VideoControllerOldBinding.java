/*
 * Holds direct references to the views of the video_controller_old layout, so callers reach the
 * controller's buttons, seek bar and text fields without repeated lookups. Either inflate method
 * inflates the layout and hands the root to bind. Bind finds each required child by ID, and the
 * private constructor stores the results in final fields. Binding succeeds or fails as a whole: if
 * any one child is absent, no object is created and bind throws.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

public final class VideoControllerOldBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. Bind casts the view it is given to this type, so the layout's
   * top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsWrap;

  @NonNull
  public final RelativeLayout chromecast;

  @NonNull
  public final ImageButton fullScreen;

  @NonNull
  public final TextView info;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final SeekBar mediacontrollerProgress;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageButton pause;

  @NonNull
  public final ImageButton pip;

  @NonNull
  public final ImageButton prev;

  @NonNull
  public final ImageButton rewBack10;

  @NonNull
  public final ImageButton rewFront10;

  @NonNull
  public final RelativeLayout seekBarWrap;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so none of the fields
   * is ever null.
   */
  private VideoControllerOldBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonsWrap, @NonNull RelativeLayout chromecast,
      @NonNull ImageButton fullScreen, @NonNull TextView info,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull SeekBar mediacontrollerProgress,
      @NonNull ImageButton next, @NonNull ImageButton pause, @NonNull ImageButton pip,
      @NonNull ImageButton prev, @NonNull ImageButton rewBack10, @NonNull ImageButton rewFront10,
      @NonNull RelativeLayout seekBarWrap, @NonNull ImageButton settings, @NonNull TextView time,
      @NonNull TextView timeCurrent, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomButtonsWrap = bottomButtonsWrap;
    this.chromecast = chromecast;
    this.fullScreen = fullScreen;
    this.info = info;
    this.mediaRouteButton = mediaRouteButton;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.next = next;
    this.pause = pause;
    this.pip = pip;
    this.prev = prev;
    this.rewBack10 = rewBack10;
    this.rewFront10 = rewFront10;
    this.seekBarWrap = seekBarWrap;
    this.settings = settings;
    this.time = time;
    this.timeCurrent = timeCurrent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static VideoControllerOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControllerOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params for the
    // root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.video_controller_old, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControllerOldBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a lookup returns null and the block is left
    // by break, id still names the view that was missing.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. If both pip and settings
    // were missing, only pip's ID would be reported.
    missingId: {
      id = R.id.bottomButtonsWrap;
      LinearLayout bottomButtonsWrap = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsWrap == null) {
        break missingId;
      }

      id = R.id.chromecast;
      RelativeLayout chromecast = ViewBindings.findChildViewById(rootView, id);
      if (chromecast == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageButton fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      SeekBar mediacontrollerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerProgress == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageButton pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.pip;
      ImageButton pip = ViewBindings.findChildViewById(rootView, id);
      if (pip == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.rewBack10;
      ImageButton rewBack10 = ViewBindings.findChildViewById(rootView, id);
      if (rewBack10 == null) {
        break missingId;
      }

      id = R.id.rewFront10;
      ImageButton rewFront10 = ViewBindings.findChildViewById(rootView, id);
      if (rewFront10 == null) {
        break missingId;
      }

      id = R.id.seekBarWrap;
      RelativeLayout seekBarWrap = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWrap == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The root itself must be a
      // RelativeLayout or this cast throws.
      return new VideoControllerOldBinding((RelativeLayout) rootView, bottomButtonsWrap, chromecast,
          fullScreen, info, mediaRouteButton, mediacontrollerProgress, next, pause, pip, prev,
          rewBack10, rewFront10, seekBarWrap, settings, time, timeCurrent, title);
    }
    // Turns the numeric ID back into its resource name of the form package:id/entry, so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
