package cz.alvivel.ivysilani.player;

public final class R {
  private R() {}

  public static final class attr {
    public static int castBackground = 2130968775;
    public static int castButtonColor = 2130968778;
    public static int castClosedCaptionsButtonDrawable = 2130968781;
    public static int castControlButtons = 2130968782;
    public static int castExpandedControllerStyle = 2130968785;
    public static int castForward30ButtonDrawable = 2130968788;
    public static int castIntroOverlayStyle = 2130968789;
    public static int castLargePauseButtonDrawable = 2130968790;
    public static int castLargePlayButtonDrawable = 2130968791;
    public static int castLargeStopButtonDrawable = 2130968792;
    public static int castMiniControllerLoadingIndicatorColor = 2130968794;
    public static int castMiniControllerStyle = 2130968795;
    public static int castMuteToggleButtonDrawable = 2130968796;
    public static int castPauseButtonDrawable = 2130968797;
    public static int castPlayButtonDrawable = 2130968798;
    public static int castProgressBarColor = 2130968799;
    public static int castRewind30ButtonDrawable = 2130968800;
    public static int castShowImageThumbnail = 2130968807;
    public static int castSkipNextButtonDrawable = 2130968808;
    public static int castSkipPreviousButtonDrawable = 2130968809;
    public static int castStopButtonDrawable = 2130968810;
    public static int castSubtitleTextAppearance = 2130968811;
    public static int castTitleTextAppearance = 2130968812;

    private attr() {}
  }

  public static final class color {
    public static int default_background = 2131099728;
    public static int ic_launcher_bg = 2131099824;
    public static int inactiveIconTint = 2131099825;
    public static int lighterText = 2131099826;
    public static int mini_widget_background = 2131100597;
    public static int normalText = 2131100670;
    public static int play_button = 2131100674;
    public static int primary = 2131100675;
    public static int statusBar = 2131100693;
    public static int surface = 2131100694;
    public static int text_blue_blue_base = 2131100703;
    public static int text_grey_grey_60 = 2131100704;
    public static int text_grey_grey_80 = 2131100705;
    public static int tv_program_time = 2131100708;

    private color() {}
  }

  public static final class dimen {
    public static int audio_widget_margin = 2131165266;
    public static int audio_widget_padding = 2131165267;

    private dimen() {}
  }

  public static final class drawable {
    public static int ic_10s_back = 2131231044;
    public static int ic_10s_forward = 2131231045;
    public static int ic_15s_back = 2131231046;
    public static int ic_15s_forward = 2131231047;
    public static int ic_60s_back = 2131231048;
    public static int ic_60s_forward = 2131231049;
    public static int ic_caption_style_dark = 2131231071;
    public static int ic_caption_style_light = 2131231072;
    public static int ic_chevron_down = 2131231075;
    public static int ic_chromecast = 2131231079;
    public static int ic_close = 2131231082;
    public static int ic_forward = 2131231100;
    public static int ic_fwd_15 = 2131231101;
    public static int ic_headphones = 2131231134;
    public static int ic_indexes = 2131231138;
    public static int ic_ivys_icon = 2131231140;
    public static int ic_livestream_dot = 2131231145;
    public static int ic_new_window = 2131231295;
    public static int ic_pause = 2131231299;
    public static int ic_play = 2131231301;
    public static int ic_player_close = 2131231305;
    public static int ic_player_pause = 2131231306;
    public static int ic_player_play = 2131231307;
    public static int ic_rew_15 = 2131231313;
    public static int ic_rotate_screen = 2131231314;
    public static int ic_settings = 2131231316;
    public static int ic_video = 2131231326;
    public static int live_tag = 2131231336;
    public static int placeholder = 2131231521;
    public static int progress_drawable = 2131231522;
    public static int red_round_button = 2131231564;
    public static int round_corner4 = 2131231565;

    private drawable() {}
  }

  public static final class font {
    public static int sourcesanspro_black = 2131296257;
    public static int sourcesanspro_blackitalic = 2131296258;
    public static int sourcesanspro_bold = 2131296259;
    public static int sourcesanspro_bolditalic = 2131296260;
    public static int sourcesanspro_extralight = 2131296261;
    public static int sourcesanspro_extralightitalic = 2131296262;
    public static int sourcesanspro_italic = 2131296263;
    public static int sourcesanspro_light = 2131296264;
    public static int sourcesanspro_lightitalic = 2131296265;
    public static int sourcesanspro_regular = 2131296266;
    public static int sourcesanspro_semibold = 2131296267;
    public static int sourcesanspro_semibolditalic = 2131296268;
    public static int tvsansscreen_bold = 2131296269;
    public static int tvsansscreen_medium = 2131296270;
    public static int tvsansscreen_regular = 2131296271;

    private font() {}
  }

  public static final class id {
    public static int cast_mini_controller = 2131361938;
    public static int channel_logo = 2131361948;
    public static int exo_chromecast = 2131362135;
    public static int exo_close = 2131362136;
    public static int exo_live_indicator = 2131362150;
    public static int exo_next_episode = 2131362156;
    public static int exo_pip = 2131362161;
    public static int exo_time_separator = 2131362181;
    public static int exo_timeshift_position = 2131362182;
    public static int full_audio_player = 2131362208;
    public static int full_audio_player_control_container = 2131362209;
    public static int full_audio_player_control_controlls_container = 2131362210;
    public static int fwd_controls = 2131362212;
    public static int go_to_video = 2131362217;
    public static int logo_and_time_container = 2131362271;
    public static int media_route_menu_item = 2131362301;
    public static int mini_audio_player = 2131362305;
    public static int mini_audio_player_close = 2131362306;
    public static int mini_audio_player_live_tag = 2131362307;
    public static int mini_audio_player_panel = 2131362308;
    public static int mini_audio_player_pause = 2131362309;
    public static int mini_audio_player_play = 2131362310;
    public static int mini_audio_player_progress_bar = 2131362311;
    public static int mini_audio_player_thumbnail = 2131362312;
    public static int mini_audio_player_thumbnail_wrap = 2131362313;
    public static int mini_controller_container = 2131362314;
    public static int rew_controls = 2131362479;
    public static int show_broadcast_time = 2131362520;
    public static int show_description_scroll_view = 2131362521;
    public static int show_info_container = 2131362522;
    public static int show_info_description = 2131362523;
    public static int show_name_container = 2131362524;
    public static int subtitle_view = 2131362564;
    public static int thumbnail = 2131362607;
    public static int title_view = 2131362612;
    public static int top_controls = 2131362621;
    public static int up_controls_collapse = 2131362638;
    public static int up_controls_container = 2131362639;
    public static int video_progress = 2131362643;
    public static int vod_controls_1 = 2131362654;
    public static int vod_controls_2 = 2131362655;
    public static int widget_subtitle_view = 2131362660;
    public static int widget_title_view = 2131362661;

    private id() {}
  }

  public static final class layout {
    public static int exo_player_control_view = 2131558744;
    public static int exo_styled_player_control_view = 2131558746;
    public static int fragment_mini_controller_host = 2131558751;

    private layout() {}
  }

  public static final class menu {
    public static int cast_control = 2131689472;

    private menu() {}
  }

  public static final class string {
    public static int a11y_audio_player = 2131951616;
    public static int a11y_audio_player_15_sec_back = 2131951617;
    public static int a11y_audio_player_15_sec_forward = 2131951618;
    public static int a11y_audio_player_close_expanded_audio_player = 2131951619;
    public static int a11y_audio_player_open_expanded_audio_player_action = 2131951620;
    public static int a11y_control_close_audio_player = 2131951621;
    public static int a11y_control_close_player = 2131951622;
    public static int a11y_control_hide_player_controls = 2131951623;
    public static int a11y_control_open_video_player = 2131951624;
    public static int a11y_control_play_back = 2131951625;
    public static int a11y_control_play_forward = 2131951626;
    public static int a11y_control_player_play = 2131951627;
    public static int a11y_control_player_stop = 2131951628;
    public static int a11y_control_show_player_controls = 2131951629;
    public static int a11y_control_turn_audio_version = 2131951630;
    public static int a11y_control_turn_screen = 2131951631;
    public static int chromecast_option_subtitles_default = 2131951791;
    public static int control_chromecast = 2131951824;
    public static int control_close = 2131951825;
    public static int control_hide_player_controls = 2131951826;
    public static int control_next_episode = 2131951827;
    public static int control_pause = 2131951828;
    public static int control_play = 2131951829;
    public static int control_previous_episode = 2131951830;
    public static int control_seek_back = 2131951831;
    public static int control_seek_forward = 2131951832;
    public static int control_show_player_controls = 2131951833;
    public static int other_go_to_video = 2131952238;

    private string() {}
  }

  public static final class style {
    public static int AudioPlayerControls = 2132017163;
    public static int DefaultCastMiniController = 2132017451;
    public static int ExoStyledControls_Button_Center_FfwdWithAmount = 2132017477;
    public static int ExoStyledControls_Button_Center_RewWithAmount = 2132017481;
    public static int ExoTopControlButton = 2132017487;
    public static int styleFixedWidth = 2132018487;

    private style() {}
  }

  public static final class styleable {
    /** Attributes that can be used with a CastMiniController. */
    public static int[] CastMiniController = {
      2130968775, 2130968778, 2130968781, 2130968782,
      2130968788, 2130968790, 2130968791, 2130968792,
      2130968794, 2130968796, 2130968797, 2130968798,
      2130968799, 2130968800, 2130968807, 2130968808,
      2130968809, 2130968810, 2130968811, 2130968812
    };
    /** Offsets of the attributes in the {@link #CastMiniController} array. */
    public static int CastMiniController_castBackground = 0;
    public static int CastMiniController_castButtonColor = 1;
    public static int CastMiniController_castClosedCaptionsButtonDrawable = 2;
    public static int CastMiniController_castControlButtons = 3;
    public static int CastMiniController_castForward30ButtonDrawable = 4;
    public static int CastMiniController_castLargePauseButtonDrawable = 5;
    public static int CastMiniController_castLargePlayButtonDrawable = 6;
    public static int CastMiniController_castLargeStopButtonDrawable = 7;
    public static int CastMiniController_castMiniControllerLoadingIndicatorColor = 8;
    public static int CastMiniController_castMuteToggleButtonDrawable = 9;
    public static int CastMiniController_castPauseButtonDrawable = 10;
    public static int CastMiniController_castPlayButtonDrawable = 11;
    public static int CastMiniController_castProgressBarColor = 12;
    public static int CastMiniController_castRewind30ButtonDrawable = 13;
    public static int CastMiniController_castShowImageThumbnail = 14;
    public static int CastMiniController_castSkipNextButtonDrawable = 15;
    public static int CastMiniController_castSkipPreviousButtonDrawable = 16;
    public static int CastMiniController_castStopButtonDrawable = 17;
    public static int CastMiniController_castSubtitleTextAppearance = 18;
    public static int CastMiniController_castTitleTextAppearance = 19;
    /** Attributes that can be used with a CastTheme. */
    public static int[] CastTheme = {
      2130968785, 2130968789, 2130968795
    };
    /** Offsets of the attributes in the {@link #CastTheme} array. */
    public static int CastTheme_castExpandedControllerStyle = 0;
    public static int CastTheme_castIntroOverlayStyle = 1;
    public static int CastTheme_castMiniControllerStyle = 2;

    private styleable() {}
  }
}
