/*
 * Maps one inflated player-control layout to typed, final view references, so callers reach each
 * child without repeated id lookups. The one-argument inflate delegates to the three-argument
 * inflate. That method inflates the layout without attaching it, adds the root to the parent only
 * on request, and hands the root to bind. bind looks up every child by id in a fixed order and
 * stops at the first one that is absent, throwing an exception that names that resource. Only when
 * every lookup succeeds does bind call the private constructor, which sets each field exactly
 * once.
 */
package cz.alvivel.ivysilani.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.alvivel.ivysilani.player.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, after it has been cast to LinearLayout. getRoot returns it and
   * it is not exposed as a public field, so a caller attaches or removes the whole control tree
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final ImageView exoClose;

  @NonNull
  public final TextView exoDuration;

  /**
   * The ids for this field and the other exo-prefixed fields come from androidx.media3.ui.R rather
   * than this module's R. The layout must therefore declare those library ids, or bind fails on
   * the first one it cannot find.
   */
  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as a plain View, so bind accepts any view class under this id. Callers get no
   * widget-specific methods here unless they cast.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout fullAudioPlayer;

  @NonNull
  public final ConstraintLayout fullAudioPlayerControlContainer;

  @NonNull
  public final LinearLayout fullAudioPlayerControlControllsContainer;

  @NonNull
  public final TextView goToVideo;

  @NonNull
  public final ConstraintLayout logoAndTimeContainer;

  @NonNull
  public final ConstraintLayout miniAudioPlayer;

  @NonNull
  public final ImageView miniAudioPlayerClose;

  @NonNull
  public final ImageView miniAudioPlayerLiveTag;

  @NonNull
  public final LinearLayout miniAudioPlayerPanel;

  @NonNull
  public final ImageView miniAudioPlayerPause;

  @NonNull
  public final ImageView miniAudioPlayerPlay;

  /**
   * The only field typed with a media3 widget class, DefaultTimeBar. A view under this id that is
   * not a DefaultTimeBar fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final DefaultTimeBar miniAudioPlayerProgressBar;

  @NonNull
  public final ImageView miniAudioPlayerThumbnail;

  @NonNull
  public final CardView miniAudioPlayerThumbnailWrap;

  @NonNull
  public final TextView showBroadcastTime;

  @NonNull
  public final ScrollView showDescriptionScrollView;

  @NonNull
  public final ConstraintLayout showInfoContainer;

  @NonNull
  public final TextView showInfoDescription;

  @NonNull
  public final ConstraintLayout showNameContainer;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView upControlsCollapse;

  @NonNull
  public final ConstraintLayout upControlsContainer;

  @NonNull
  public final LinearLayout videoProgress;

  @NonNull
  public final LinearLayout vodControls1;

  @NonNull
  public final LinearLayout vodControls2;

  @NonNull
  public final TextView widgetSubtitleView;

  @NonNull
  public final TextView widgetTitleView;

  /**
   * Private, so the null checks in bind are the sole path to an instance. Parameters arrive in the
   * same order as the lookups, which is alphabetical by field name after rootView.
   */
  private ExoPlayerControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelLogo, @NonNull ImageView exoClose, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull View exoProgressPlaceholder,
      @NonNull ImageButton exoRew, @NonNull LinearLayout fullAudioPlayer,
      @NonNull ConstraintLayout fullAudioPlayerControlContainer,
      @NonNull LinearLayout fullAudioPlayerControlControllsContainer, @NonNull TextView goToVideo,
      @NonNull ConstraintLayout logoAndTimeContainer, @NonNull ConstraintLayout miniAudioPlayer,
      @NonNull ImageView miniAudioPlayerClose, @NonNull ImageView miniAudioPlayerLiveTag,
      @NonNull LinearLayout miniAudioPlayerPanel, @NonNull ImageView miniAudioPlayerPause,
      @NonNull ImageView miniAudioPlayerPlay,
      @NonNull DefaultTimeBar miniAudioPlayerProgressBar,
      @NonNull ImageView miniAudioPlayerThumbnail,
      @NonNull CardView miniAudioPlayerThumbnailWrap, @NonNull TextView showBroadcastTime,
      @NonNull ScrollView showDescriptionScrollView,
      @NonNull ConstraintLayout showInfoContainer, @NonNull TextView showInfoDescription,
      @NonNull ConstraintLayout showNameContainer, @NonNull TextView subtitleView,
      @NonNull ImageView thumbnail, @NonNull TextView titleView,
      @NonNull ImageView upControlsCollapse, @NonNull ConstraintLayout upControlsContainer,
      @NonNull LinearLayout videoProgress, @NonNull LinearLayout vodControls1,
      @NonNull LinearLayout vodControls2, @NonNull TextView widgetSubtitleView,
      @NonNull TextView widgetTitleView) {
    // Plain reference assignments, so the binding and the view hierarchy share the same view
    // objects. Changes made through a field show on screen directly.
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.exoClose = exoClose;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoRew = exoRew;
    this.fullAudioPlayer = fullAudioPlayer;
    this.fullAudioPlayerControlContainer = fullAudioPlayerControlContainer;
    this.fullAudioPlayerControlControllsContainer = fullAudioPlayerControlControllsContainer;
    this.goToVideo = goToVideo;
    this.logoAndTimeContainer = logoAndTimeContainer;
    this.miniAudioPlayer = miniAudioPlayer;
    this.miniAudioPlayerClose = miniAudioPlayerClose;
    this.miniAudioPlayerLiveTag = miniAudioPlayerLiveTag;
    this.miniAudioPlayerPanel = miniAudioPlayerPanel;
    this.miniAudioPlayerPause = miniAudioPlayerPause;
    this.miniAudioPlayerPlay = miniAudioPlayerPlay;
    this.miniAudioPlayerProgressBar = miniAudioPlayerProgressBar;
    this.miniAudioPlayerThumbnail = miniAudioPlayerThumbnail;
    this.miniAudioPlayerThumbnailWrap = miniAudioPlayerThumbnailWrap;
    this.showBroadcastTime = showBroadcastTime;
    this.showDescriptionScrollView = showDescriptionScrollView;
    this.showInfoContainer = showInfoContainer;
    this.showInfoDescription = showInfoDescription;
    this.showNameContainer = showNameContainer;
    this.subtitleView = subtitleView;
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.upControlsCollapse = upControlsCollapse;
    this.upControlsContainer = upControlsContainer;
    this.videoProgress = videoProgress;
    this.vodControls1 = vodControls1;
    this.vodControls2 = vodControls2;
    this.widgetSubtitleView = widgetSubtitleView;
    this.widgetTitleView = widgetTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call, because the field is final and set once in the
    // constructor.
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached. With no parent, LayoutInflater
    // cannot build layout params from the root tag's layout attributes, so the caller must supply
    // params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. This way
    // the returned root is the layout's own root rather than the parent, and bind searches the
    // right subtree. The parent is still used, when it is given, to build layout params.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException at that call.
    if (attachToParent) {
      // The view is attached before bind runs. If bind then throws, the parent keeps a partly
      // checked view.
      parent.addView(root);
    }
    // The binding's validity rests on bind's checks, so a layout missing an id fails here rather
    // than later at first use.
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A labeled block lets each failed lookup jump straight past the return to the error path with
    // a single break, without nesting 38 if-statements. The return inside the block is reached
    // only when no break fired.
    missingId: {
      id = R.id.channel_logo;
      // findChildViewById searches beneath rootView by id and returns null when nothing matches.
      // The result is assigned to the declared widget type, so an id bound to a different class
      // fails with ClassCastException instead of null.
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      // Each check sits right after its lookup, so id still holds the missing view's id when break
      // leaves the block.
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.exo_close;
      ImageView exoClose = ViewBindings.findChildViewById(rootView, id);
      if (exoClose == null) {
        break missingId;
      }

      // Library ids and module ids are mixed in one sequence. The order of the lookups only
      // decides which missing view is reported first, not whether binding succeeds.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // From here the ids come from this module's R, so these views must be declared in this
      // module's exo_player_control_view layout or in layouts it includes.
      id = R.id.full_audio_player;
      LinearLayout fullAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fullAudioPlayer == null) {
        break missingId;
      }

      id = R.id.full_audio_player_control_container;
      ConstraintLayout fullAudioPlayerControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullAudioPlayerControlContainer == null) {
        break missingId;
      }

      id = R.id.full_audio_player_control_controlls_container;
      LinearLayout fullAudioPlayerControlControllsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullAudioPlayerControlControllsContainer == null) {
        break missingId;
      }

      id = R.id.go_to_video;
      TextView goToVideo = ViewBindings.findChildViewById(rootView, id);
      if (goToVideo == null) {
        break missingId;
      }

      id = R.id.logo_and_time_container;
      ConstraintLayout logoAndTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoAndTimeContainer == null) {
        break missingId;
      }

      id = R.id.mini_audio_player;
      ConstraintLayout miniAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioPlayer == null) {
        break missingId;
      }

      id = R.id.mini_audio_player_close;
      ImageView miniAudioPlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioPlayerClose == null) {
        break missingId;
      }

      id = R.id.mini_audio_player_live_tag;
      ImageView miniAudioPlayerLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioPlayerLiveTag == null) {
        break missingId;
      }

      id = R.id.mini_audio_player_panel;
      LinearLayout miniAudioPlayerPanel = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioPlayerPanel == null) {
        break missingId;
      }

      id = R.id.mini_audio_player_pause;
      ImageView miniAudioPlayerPause = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioPlayerPause == null) {
        break missingId;
      }

      id = R.id.mini_audio_player_play;
      ImageView miniAudioPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioPlayerPlay == null) {
        break missingId;
      }

      // A matching id on a view that is not a DefaultTimeBar passes the null check but fails the
      // assignment with ClassCastException, not the missing-view error.
      id = R.id.mini_audio_player_progress_bar;
      DefaultTimeBar miniAudioPlayerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioPlayerProgressBar == null) {
        break missingId;
      }

      id = R.id.mini_audio_player_thumbnail;
      ImageView miniAudioPlayerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioPlayerThumbnail == null) {
        break missingId;
      }

      id = R.id.mini_audio_player_thumbnail_wrap;
      CardView miniAudioPlayerThumbnailWrap = ViewBindings.findChildViewById(rootView, id);
      if (miniAudioPlayerThumbnailWrap == null) {
        break missingId;
      }

      id = R.id.show_broadcast_time;
      TextView showBroadcastTime = ViewBindings.findChildViewById(rootView, id);
      if (showBroadcastTime == null) {
        break missingId;
      }

      id = R.id.show_description_scroll_view;
      ScrollView showDescriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (showDescriptionScrollView == null) {
        break missingId;
      }

      id = R.id.show_info_container;
      ConstraintLayout showInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (showInfoContainer == null) {
        break missingId;
      }

      id = R.id.show_info_description;
      TextView showInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (showInfoDescription == null) {
        break missingId;
      }

      id = R.id.show_name_container;
      ConstraintLayout showNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (showNameContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Both the local variable and the id are named thumbnail, and this view is separate from
      // miniAudioPlayerThumbnail looked up earlier.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.up_controls_collapse;
      ImageView upControlsCollapse = ViewBindings.findChildViewById(rootView, id);
      if (upControlsCollapse == null) {
        break missingId;
      }

      id = R.id.up_controls_container;
      ConstraintLayout upControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (upControlsContainer == null) {
        break missingId;
      }

      id = R.id.video_progress;
      LinearLayout videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.vod_controls_1;
      LinearLayout vodControls1 = ViewBindings.findChildViewById(rootView, id);
      if (vodControls1 == null) {
        break missingId;
      }

      id = R.id.vod_controls_2;
      LinearLayout vodControls2 = ViewBindings.findChildViewById(rootView, id);
      if (vodControls2 == null) {
        break missingId;
      }

      id = R.id.widget_subtitle_view;
      TextView widgetSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSubtitleView == null) {
        break missingId;
      }

      // The last lookup. Passing this check means every field has a non-null view, which is what
      // the constructor's @NonNull parameters assume.
      id = R.id.widget_title_view;
      TextView widgetTitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException here, even when all children were found.
      return new ExoPlayerControlViewBinding((LinearLayout) rootView, channelLogo, exoClose,
          exoDuration, exoFfwd, exoPause, exoPlay, exoPosition, exoProgressPlaceholder, exoRew,
          fullAudioPlayer, fullAudioPlayerControlContainer,
          fullAudioPlayerControlControllsContainer, goToVideo, logoAndTimeContainer,
          miniAudioPlayer, miniAudioPlayerClose, miniAudioPlayerLiveTag, miniAudioPlayerPanel,
          miniAudioPlayerPause, miniAudioPlayerPlay, miniAudioPlayerProgressBar,
          miniAudioPlayerThumbnail, miniAudioPlayerThumbnailWrap, showBroadcastTime,
          showDescriptionScrollView, showInfoContainer, showInfoDescription, showNameContainer,
          subtitleView, thumbnail, titleView, upControlsCollapse, upControlsContainer,
          videoProgress, vodControls1, vodControls2, widgetSubtitleView, widgetTitleView);
    }
    // Reached only by a break, so id is the first id in lookup order whose view was absent. For
    // example, if channel_logo is found but exo_close is not, id holds R.id.exo_close and the
    // message names that entry. getResourceName returns the package, type and entry of the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, which keeps bind's @NonNull
    // contract. Nothing is caught here, so callers of both inflate overloads see this exception
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
