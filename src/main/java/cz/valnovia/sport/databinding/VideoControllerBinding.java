/*
 * Holds the player controls of the video_controller layout: a RelativeLayout root and twenty-four
 * required child views, among them layout wrappers, TextViews, ImageButtons, a SeekBar under
 * mediacontroller_progress and a MediaRouteButton. Either inflate overload creates the tree and
 * passes its root to bind, which resolves every child by id in field order and only then calls the
 * private constructor. Because bind throws on the first missing child, each public field of a
 * built instance refers to a view found under rootView; the class itself sets no listeners or
 * state.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class VideoControllerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final LinearLayout actionButtonsWrap;

  @NonNull
  public final TextView audio;

  @NonNull
  public final LinearLayout bottomButtonsWrap;

  @NonNull
  public final RelativeLayout bottomWrap;

  @NonNull
  public final RelativeLayout chromecast;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageButton fullScreen;

  @NonNull
  public final TextView goLive;

  @NonNull
  public final TextView goTimeshift;

  @NonNull
  public final FrameLayout liveButtons;

  @NonNull
  public final TextView liveIndicator;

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
  public final ImageButton share;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeCurrent;

  /**
   * Private so that instances come only from bind, which has checked every argument for null; the
   * parameter order must match the argument order of the call in bind.
   */
  private VideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull LinearLayout actionButtonsWrap,
      @NonNull TextView audio, @NonNull LinearLayout bottomButtonsWrap,
      @NonNull RelativeLayout bottomWrap, @NonNull RelativeLayout chromecast,
      @NonNull TextView close, @NonNull ImageButton fullScreen, @NonNull TextView goLive,
      @NonNull TextView goTimeshift, @NonNull FrameLayout liveButtons,
      @NonNull TextView liveIndicator, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull SeekBar mediacontrollerProgress, @NonNull ImageButton next, @NonNull ImageButton pause,
      @NonNull ImageButton pip, @NonNull ImageButton prev, @NonNull ImageButton rewBack10,
      @NonNull ImageButton rewFront10, @NonNull RelativeLayout seekBarWrap, @NonNull ImageButton share,
      @NonNull TextView time, @NonNull TextView timeCurrent) {
    // Plain assignments; no view is modified, so building a binding has no effect on what is
    // shown.
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.actionButtonsWrap = actionButtonsWrap;
    this.audio = audio;
    this.bottomButtonsWrap = bottomButtonsWrap;
    this.bottomWrap = bottomWrap;
    this.chromecast = chromecast;
    this.close = close;
    this.fullScreen = fullScreen;
    this.goLive = goLive;
    this.goTimeshift = goTimeshift;
    this.liveButtons = liveButtons;
    this.liveIndicator = liveIndicator;
    this.mediaRouteButton = mediaRouteButton;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.next = next;
    this.pause = pause;
    this.pip = pip;
    this.prev = prev;
    this.rewBack10 = rewBack10;
    this.rewFront10 = rewFront10;
    this.seekBarWrap = seekBarWrap;
    this.share = share;
    this.time = time;
    this.timeCurrent = timeCurrent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout the caller adds to, or already finds in, the hierarchy; it is the
    // same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static VideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no parent-derived layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; parent only helps build the root's layout parameters, and
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.video_controller, parent, false);
    if (attachToParent) {
      // addView follows inflation, so when attachToParent is true parent must be non-null or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id set to
    // that lookup's resource, without a separate flag.
    missingId: {
      id = R.id.actionButtons;
      // findChildViewById returns a generic type that is cast to the declared type on assignment,
      // so a view of another class under this id throws ClassCastException rather than breaking
      // out.
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.actionButtonsWrap;
      LinearLayout actionButtonsWrap = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsWrap == null) {
        break missingId;
      }

      id = R.id.audio;
      TextView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.bottomButtonsWrap;
      LinearLayout bottomButtonsWrap = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsWrap == null) {
        break missingId;
      }

      id = R.id.bottomWrap;
      RelativeLayout bottomWrap = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrap == null) {
        break missingId;
      }

      id = R.id.chromecast;
      RelativeLayout chromecast = ViewBindings.findChildViewById(rootView, id);
      if (chromecast == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageButton fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.goLive;
      TextView goLive = ViewBindings.findChildViewById(rootView, id);
      if (goLive == null) {
        break missingId;
      }

      id = R.id.goTimeshift;
      TextView goTimeshift = ViewBindings.findChildViewById(rootView, id);
      if (goTimeshift == null) {
        break missingId;
      }

      id = R.id.liveButtons;
      FrameLayout liveButtons = ViewBindings.findChildViewById(rootView, id);
      if (liveButtons == null) {
        break missingId;
      }

      id = R.id.liveIndicator;
      TextView liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      // The view under mediaRouteButton must be the androidx.mediarouter MediaRouteButton, since
      // the assignment casts to that class.
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      // Ids with underscores map to camel-case names, so R.id.mediacontroller_progress becomes
      // mediacontrollerProgress.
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

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Last of the twenty-four checks; for a layout missing both goLive and time_current, the
      // block is left at goLive and only that id is named.
      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // next and prev, would still compile yet bind the wrong views.
      return new VideoControllerBinding((RelativeLayout) rootView, actionButtons, actionButtonsWrap,
          audio, bottomButtonsWrap, bottomWrap, chromecast, close, fullScreen, goLive, goTimeshift,
          liveButtons, liveIndicator, mediaRouteButton, mediacontrollerProgress, next, pause, pip,
          prev, rewBack10, rewFront10, seekBarWrap, share, time, timeCurrent);
    }
    // getResourceName turns the failing id into a package:type/entry string, giving a message that
    // ends in, for example, id/time_current; the NullPointerException is thrown instead of
    // returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
