/*
 * Collects typed references to the styled player control views that the player code reaches by id,
 * and creates them in one of two ways. inflate adds the layout's views into a given parent and
 * then binds against that parent, while bind searches an existing root for each required id. The
 * lookups run in a fixed order and stop at the first view that is not found; that id is turned
 * into a NullPointerException naming it. As a result, a binding object exists only when all
 * thirty-three views were found.
 */
package cz.alvivel.ivysilani.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.R;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and are set once by the private constructor. Each view field is guaranteed
 * non-null because bind checks every lookup before it builds an instance.
 */
public final class ExoStyledPlayerControlViewBinding implements ViewBinding {
  /**
   * The view the lookups ran against. After inflate this is the caller's parent, not a view the
   * inflater created, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout exoBasicControls;

  @NonNull
  public final FrameLayout exoBottomBar;

  @NonNull
  public final LinearLayout exoCenterControls;

  /**
   * Typed as the media router's button, so the layout must declare this id on a MediaRouteButton
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MediaRouteButton exoChromecast;

  @NonNull
  public final ImageButton exoClose;

  /**
   * Kept as a plain View, like exoProgressPlaceholder, so any view class declared under this id
   * satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View exoControlsBackground;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final LinearLayout exoExtraControls;

  @NonNull
  public final HorizontalScrollView exoExtraControlsScrollView;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final TextView exoLiveIndicator;

  @NonNull
  public final LinearLayout exoMinimalControls;

  @NonNull
  public final ImageButton exoMinimalFullscreen;

  @NonNull
  public final ImageButton exoNext;

  @NonNull
  public final ImageButton exoNextEpisode;

  @NonNull
  public final ImageButton exoOverflowHide;

  @NonNull
  public final ImageButton exoOverflowShow;

  @NonNull
  public final ImageButton exoPip;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoPrev;

  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoRepeatToggle;

  @NonNull
  public final ImageButton exoSettings;

  @NonNull
  public final ImageButton exoShuffle;

  @NonNull
  public final ImageButton exoSubtitle;

  @NonNull
  public final LinearLayout exoTime;

  @NonNull
  public final TextView exoTimeSeparator;

  @NonNull
  public final TextView exoTimeshiftPosition;

  @NonNull
  public final ImageButton exoVr;

  @NonNull
  public final LinearLayout fwdControls;

  @NonNull
  public final LinearLayout rewControls;

  @NonNull
  public final LinearLayout topControls;

  /**
   * Only bind creates instances, and it does so after every view has passed its null check. The
   * argument order must match the call at the end of bind one for one: many parameters share a
   * type, so a swapped pair would still compile but bind the wrong views.
   */
  private ExoStyledPlayerControlViewBinding(@NonNull View rootView,
      @NonNull LinearLayout exoBasicControls, @NonNull FrameLayout exoBottomBar,
      @NonNull LinearLayout exoCenterControls, @NonNull MediaRouteButton exoChromecast,
      @NonNull ImageButton exoClose, @NonNull View exoControlsBackground,
      @NonNull TextView exoDuration, @NonNull LinearLayout exoExtraControls,
      @NonNull HorizontalScrollView exoExtraControlsScrollView,
      @NonNull ImageButton exoFullscreen, @NonNull TextView exoLiveIndicator,
      @NonNull LinearLayout exoMinimalControls, @NonNull ImageButton exoMinimalFullscreen,
      @NonNull ImageButton exoNext, @NonNull ImageButton exoNextEpisode,
      @NonNull ImageButton exoOverflowHide, @NonNull ImageButton exoOverflowShow,
      @NonNull ImageButton exoPip, @NonNull ImageButton exoPlayPause,
      @NonNull TextView exoPosition, @NonNull ImageButton exoPrev,
      @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRepeatToggle,
      @NonNull ImageButton exoSettings, @NonNull ImageButton exoShuffle,
      @NonNull ImageButton exoSubtitle, @NonNull LinearLayout exoTime,
      @NonNull TextView exoTimeSeparator, @NonNull TextView exoTimeshiftPosition,
      @NonNull ImageButton exoVr, @NonNull LinearLayout fwdControls,
      @NonNull LinearLayout rewControls, @NonNull LinearLayout topControls) {
    // Each argument goes straight into its field with no further checks, because the null checks
    // have already run in bind.
    this.rootView = rootView;
    this.exoBasicControls = exoBasicControls;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterControls = exoCenterControls;
    this.exoChromecast = exoChromecast;
    this.exoClose = exoClose;
    this.exoControlsBackground = exoControlsBackground;
    this.exoDuration = exoDuration;
    this.exoExtraControls = exoExtraControls;
    this.exoExtraControlsScrollView = exoExtraControlsScrollView;
    this.exoFullscreen = exoFullscreen;
    this.exoLiveIndicator = exoLiveIndicator;
    this.exoMinimalControls = exoMinimalControls;
    this.exoMinimalFullscreen = exoMinimalFullscreen;
    this.exoNext = exoNext;
    this.exoNextEpisode = exoNextEpisode;
    this.exoOverflowHide = exoOverflowHide;
    this.exoOverflowShow = exoOverflowShow;
    this.exoPip = exoPip;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoRepeatToggle = exoRepeatToggle;
    this.exoSettings = exoSettings;
    this.exoShuffle = exoShuffle;
    this.exoSubtitle = exoSubtitle;
    this.exoTime = exoTime;
    this.exoTimeSeparator = exoTimeSeparator;
    this.exoTimeshiftPosition = exoTimeshiftPosition;
    this.exoVr = exoVr;
    this.fwdControls = fwdControls;
    this.rewControls = rewControls;
    this.topControls = topControls;
  }

  /**
   * Typed only as View because inflate binds against whatever ViewGroup the caller supplies as the
   * root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the views are added to parent and parent then becomes the binding
    // root. This class offers only this attaching form of inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null root, so
    // the returned view is ignored and the search starts from parent itself.
    inflater.inflate(cz.alvivel.ivysilani.player.R.layout.exo_styled_player_control_view, parent);
    // The search covers everything under parent, so a view already inside parent with one of these
    // ids could be matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that succeeds falls through to the next one. The first null breaks out of this
    // labeled block, which skips the constructor call, and id still holds the id that failed. The
    // generic result of ViewBindings.findChildViewById is cast to each local's declared type at
    // assignment, so a view of the wrong class raises ClassCastException rather than being
    // reported as missing.
    missingId: {
      // Ids taken from the media3 ui R keep the names that library declares. Ids under
      // cz.alvivel.ivysilani.player.R belong to this module. A renamed or added id must be looked
      // up through the R class that defines it.
      id = R.id.exo_basic_controls;
      // The order of these blocks decides which id is reported when several views are absent: only
      // the first missing one in this sequence is named, and the rest are never checked.
      LinearLayout exoBasicControls = ViewBindings.findChildViewById(rootView, id);
      if (exoBasicControls == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar;
      FrameLayout exoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      // Example: if this view is absent but the three above were found, id holds this module's
      // exo_chromecast id when the break happens. The exception message is then "Missing required
      // view with ID: " followed by a name of the form package:id/exo_chromecast.
      id = cz.alvivel.ivysilani.player.R.id.exo_chromecast;
      MediaRouteButton exoChromecast = ViewBindings.findChildViewById(rootView, id);
      if (exoChromecast == null) {
        break missingId;
      }

      id = cz.alvivel.ivysilani.player.R.id.exo_close;
      ImageButton exoClose = ViewBindings.findChildViewById(rootView, id);
      if (exoClose == null) {
        break missingId;
      }

      id = R.id.exo_controls_background;
      View exoControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (exoControlsBackground == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_extra_controls;
      LinearLayout exoExtraControls = ViewBindings.findChildViewById(rootView, id);
      if (exoExtraControls == null) {
        break missingId;
      }

      id = R.id.exo_extra_controls_scroll_view;
      HorizontalScrollView exoExtraControlsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (exoExtraControlsScrollView == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      // Like the chromecast, close and next-episode lookups, this id comes from the module's own
      // R. The media3 library R would not compile for it unless the library declared the same
      // name.
      id = cz.alvivel.ivysilani.player.R.id.exo_live_indicator;
      TextView exoLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (exoLiveIndicator == null) {
        break missingId;
      }

      id = R.id.exo_minimal_controls;
      LinearLayout exoMinimalControls = ViewBindings.findChildViewById(rootView, id);
      if (exoMinimalControls == null) {
        break missingId;
      }

      id = R.id.exo_minimal_fullscreen;
      ImageButton exoMinimalFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoMinimalFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = cz.alvivel.ivysilani.player.R.id.exo_next_episode;
      ImageButton exoNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (exoNextEpisode == null) {
        break missingId;
      }

      id = R.id.exo_overflow_hide;
      ImageButton exoOverflowHide = ViewBindings.findChildViewById(rootView, id);
      if (exoOverflowHide == null) {
        break missingId;
      }

      id = R.id.exo_overflow_show;
      ImageButton exoOverflowShow = ViewBindings.findChildViewById(rootView, id);
      if (exoOverflowShow == null) {
        break missingId;
      }

      id = cz.alvivel.ivysilani.player.R.id.exo_pip;
      ImageButton exoPip = ViewBindings.findChildViewById(rootView, id);
      if (exoPip == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_repeat_toggle;
      ImageButton exoRepeatToggle = ViewBindings.findChildViewById(rootView, id);
      if (exoRepeatToggle == null) {
        break missingId;
      }

      id = R.id.exo_settings;
      ImageButton exoSettings = ViewBindings.findChildViewById(rootView, id);
      if (exoSettings == null) {
        break missingId;
      }

      id = R.id.exo_shuffle;
      ImageButton exoShuffle = ViewBindings.findChildViewById(rootView, id);
      if (exoShuffle == null) {
        break missingId;
      }

      id = R.id.exo_subtitle;
      ImageButton exoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitle == null) {
        break missingId;
      }

      id = R.id.exo_time;
      LinearLayout exoTime = ViewBindings.findChildViewById(rootView, id);
      if (exoTime == null) {
        break missingId;
      }

      id = cz.alvivel.ivysilani.player.R.id.exo_time_separator;
      TextView exoTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (exoTimeSeparator == null) {
        break missingId;
      }

      id = cz.alvivel.ivysilani.player.R.id.exo_timeshift_position;
      TextView exoTimeshiftPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoTimeshiftPosition == null) {
        break missingId;
      }

      id = R.id.exo_vr;
      ImageButton exoVr = ViewBindings.findChildViewById(rootView, id);
      if (exoVr == null) {
        break missingId;
      }

      id = cz.alvivel.ivysilani.player.R.id.fwd_controls;
      LinearLayout fwdControls = ViewBindings.findChildViewById(rootView, id);
      if (fwdControls == null) {
        break missingId;
      }

      id = cz.alvivel.ivysilani.player.R.id.rew_controls;
      LinearLayout rewControls = ViewBindings.findChildViewById(rootView, id);
      if (rewControls == null) {
        break missingId;
      }

      id = cz.alvivel.ivysilani.player.R.id.top_controls;
      LinearLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument passed here is
      // non-null.
      return new ExoStyledPlayerControlViewBinding(rootView, exoBasicControls, exoBottomBar,
          exoCenterControls, exoChromecast, exoClose, exoControlsBackground, exoDuration,
          exoExtraControls, exoExtraControlsScrollView, exoFullscreen, exoLiveIndicator,
          exoMinimalControls, exoMinimalFullscreen, exoNext, exoNextEpisode, exoOverflowHide,
          exoOverflowShow, exoPip, exoPlayPause, exoPosition, exoPrev, exoProgressPlaceholder,
          exoRepeatToggle, exoSettings, exoShuffle, exoSubtitle, exoTime, exoTimeSeparator,
          exoTimeshiftPosition, exoVr, fwdControls, rewControls, topControls);
    }
    // Converts the numeric id back to its full resource name, so the error points at the layout
    // entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
