/*
 * Drives one playback session inside an Activity. One of the create methods builds the
 * ExoPlayerWrapper and on-screen controls for video, live audio or a podcast. Video and audio then
 * call start(), which fetches a PlaybackPlaylist on a background thread; podcasts build a one-item
 * playlist directly. Either way initializePlaybackController() wires the playlist, player,
 * controls and listeners into a new PlaybackController. Cast events, fullscreen toggles,
 * quality-dialog results and playback errors feed back into this object, and retry or quality
 * changes rebuild the controller through restartPlayback(). close() releases the player, the
 * controller and the broadcast receiver registered in the constructor.
 */
package cz.valnovia.sport.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import cz.valnovia.sport.activity.CastAwareActivity;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.data.network.NewPlaylistDownloader;
import cz.valnovia.sport.ui.FakeVideoView;
import cz.valnovia.sport.utils.FileLoader;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.PodcastProvider;
import cz.valnovia.sport.utils.RemoteSettings;
import cz.valnovia.sport.utils.SportNotificationBroadcast;
import cz.calvotia.ct.playerlib2.R;
import cz.calvotia.ct.videoplayer.playback.CtUrlStreamPlaybackItem;
import cz.calvotia.ct.videoplayer.tracker.nielsen.NielsenTracker;
import cz.calvotia.ct.videoplayer.tracker.nielsen.NielsenTrackingService;
import cz.calvotia.videoplayer.api.VideoPlaylistRequest;
import cz.calvotia.videoplayer.cast.CastControl;
import cz.calvotia.videoplayer.cast.ICastStateListener;
import cz.calvotia.videoplayer.playback.PlaybackController;
import cz.calvotia.videoplayer.playback.PlaybackItemError;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.player.ExoPlayerWrapper;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.PlayerInterface;
import cz.calvotia.videoplayer.player.event.MediaPlayerError;
import cz.calvotia.videoplayer.player.event.PlaybackError;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenMetadataFallbacksAndOverrides;
import cz.calvotia.videoplayer.ui.DefaultAdControll;
import cz.calvotia.videoplayer.ui.DefaultMediaPlayerControll;
import cz.calvotia.videoplayer.ui.MediaPlayerControlsToggler;
import cz.calvotia.videoplayer.ui.VideoHolderParent;
import cz.calvotia.videoplayer.ui.VideoView;
import cz.calvotia.videoplayer.util.DeviceInfoProvider;
import cz.calvotia.videoplayer.util.OkHttpFactory;
import cz.calvotia.videoplayer.util.PlayerErrorHelper;

import java.io.File;
import java.util.Collections;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Acts as the cast, fullscreen, quality-dialog and play/pause listener for the player it creates,
 * so those callbacks all land on the shared fields below.
 */
public class VideoPlaybackWrapper implements ICastStateListener, PlayerInterface.FullscreenListener, VideoQualityDialogController.VideoQualityDialogListener, PlayerInterface.PlayPauseListener {

    // what we are actually playing (set before calling start())
    public Podcast podcast;
    /**
     * Sent as the video id in every playlist request built by start().
     */
    public String videoProgramId;
    public String videoTitle;
    /**
     * Chooses the live or VOD download in start(). The create methods also pass it to the
     * ExoPlayerWrapper, so it must be set before they run.
     */
    public boolean isLive;
    public ContentType contentType;
    /**
     * Set by createViewForAudio and createForPodcast. It makes start() request the audio-only
     * variant with quality "audio".
     */
    public boolean audioOnly;
    /**
     * Only the video request carries these VAST parameters; the audio request leaves them out.
     */
    public String vastParams;
    public String thumbnail;
    public String shareUrl;
    public ExoPlayerWrapper exoPlayer;
    public PlaybackController playbackController;
    /**
     * When true, start() parses a bundled JSON playlist instead of downloading one. It also
     * switches the video controller into its emergency mode.
     */
    public boolean isEmergency;
    /**
     * Used as the custom title of the audio-only request; set by createViewForAudio.
     */
    private String currentOverlayTitle;
    /**
     * Written by the download callbacks in start(), the emergency path or createForPodcast.
     * initializePlaybackController() reads it, so it must be non-null by then.
     */
    private PlaybackPlaylist playlist;

    /**
     * Holds player state saved by restartPlayback(). The next controller applies it once and then
     * clears it.
     */
    public Bundle storedPlayerState;

    /**
     * A null value means start() resolves the quality from preferences for the current connection
     * type. resetQuality() sets it back to null.
     */
    private String currentQuality;
    private DefaultAdControll adControll;
    private DefaultMediaPlayerControll mediaPlayerControll;
    /**
     * Created only when touch exploration is enabled, so it stays null otherwise and every use
     * checks it.
     */
    private MediaPlayerControlsToggler mediaControllToggler;

    private final Activity activity;
    private PlaybackControllerFactory playbackControllerFactory;

    /**
     * Receives every fullscreen change after this class has adjusted the system bars and action
     * bars.
     */
    private PlayerInterface.FullscreenListener fullScreenToggleListener;

    /**
     * Registered in the constructor and unregistered in close().
     */
    private final SportNotificationBroadcast receiver = new SportNotificationBroadcast();

    /**
     * Registers this object as the cast listener, keeps the controller's vertical paddings in step
     * with system UI visibility, and registers the notification broadcast receiver.
     */
    public VideoPlaybackWrapper(Activity activity, NielsenTrackingService nielsenTrackingService) {
        this.activity = activity;
        playbackControllerFactory = new PlaybackControllerFactory(nielsenTrackingService, "2.6.4");

        // CastControl may have no instance, for example when casting is unavailable, so each cast
        // call here and below is guarded.
        if (CastControl.getInstance() != null) {
            CastControl.getInstance().setCurrentListener(this);
        }

        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // A clear FULLSCREEN flag means the system bars are visible, so the controls get
                // vertical paddings to keep clear of them.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    mediaPlayerControll.activateVerticalPaddings();
                } else {
                    mediaPlayerControll.deactivateVerticalPaddings();
                }
            }
        });

        // On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so other
        // apps cannot deliver broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, SportNotificationBroadcast.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, SportNotificationBroadcast.getIntentFilter());
        }
    }

    /**
     * Re-reads cast state on resume. It pairs with handleOnPausedCastState(), which unsubscribes
     * on pause.
     */
    public void handleOnResumeCastState() {
        if (CastControl.getInstance() != null) {
            CastControl.getInstance().refreshCastState();
        }
    }

    public void handleOnPausedCastState() {
        if (CastControl.getInstance() != null) {
            CastControl.getInstance().unsubscribe();
        }
    }

    public void stopCast() {
        if (CastControl.getInstance() != null) {
            CastControl.getInstance().tryForceStopCast();
        }
    }

    /**
     * The position is saved before the player stops, so the later resume time reflects where
     * playback stood. Removing the system UI listener stops padding updates after this call.
     */
    public void stop() {
        Timber.i("stop");
        if (playbackController != null) {
            playbackController.trySavePosition();
        }
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    /**
     * Builds the playlist request on the calling thread. Quality resolution and fetching then run
     * on a new thread, and every outcome ends in either initializePlaybackController() or the
     * retry dialog.
     */
    public void start() {
        Timber.i("start");

        NielsenMetadataFallbacksAndOverrides fallbacks = new NielsenMetadataFallbacksAndOverrides(videoTitle, null);
        VideoPlaylistRequest videoPlaylistRequest = null;

        // The audio request forces quality "audio" and the audio-only flag and uses the overlay
        // title. The video request instead carries the VAST parameters.
        if (audioOnly) {
            videoPlaylistRequest = new VideoPlaylistRequest.Builder().
                    withVideoId(videoProgramId).
                    withQuality("audio").
                    withAudioOnly().
                    withCustomTitle(currentOverlayTitle).
                    withNielsenMetadataFallbacks(fallbacks).
                    withPlayerType(RemoteSettings.getInstance().getPlayerType()).
                    build();
        } else {
            videoPlaylistRequest = new VideoPlaylistRequest.Builder().
                    withVideoId(videoProgramId).
                    withNielsenMetadataFallbacks(fallbacks).
                    withPlayerType(RemoteSettings.getInstance().getPlayerType()).
                    withVastParams(vastParams).
                    build();
        }
        // The bundled emergency playlist has its <URL> placeholder replaced with the remotely
        // configured error URL before it is parsed.
        if (isEmergency) {
            videoPlaylistRequest.emergencyJson = FileLoader.loadData(activity, "emergency_playlist.json").replace("<URL>", RemoteSettings.getInstance().getHttp500ErrorURL());
        }

        final VideoPlaylistRequest finalRequest = videoPlaylistRequest;
        // Work runs off the main thread. Results that touch the UI are posted through a Handler on
        // the main looper.
        new Thread(() -> {
            try {
                // An earlier resetQuality() or a null stored setting leaves the quality null. Here
                // it falls back to the preference for the current connection.
                if (currentQuality == null) {
                    currentQuality = getMaxQualityFromPreferences();
                }
                // The emergency path needs no download. It parses the JSON, applies the title
                // override, posts controller setup to the main looper and returns before the
                // downloader is created.
                if (isEmergency) {
                    PlaybackPlaylist pplistt = NewApiClientPlaylistLive.fromJson(finalRequest.emergencyJson, currentQuality, new Handler(Looper.getMainLooper()), SettingsState.getInstance());
                    pplistt.setPlaylistTitleOverridesItemTitle(true);
                    if (VideoPlaybackWrapper.this.videoTitle != null) {
                        pplistt.setTitle(VideoPlaybackWrapper.this.videoTitle);
                    }
                    VideoPlaybackWrapper.this.playlist = pplistt;
                    (new Handler(Looper.getMainLooper())).post(this::initializePlaybackController);
                    return;
                }

                NewPlaylistDownloader playlistDownloader = new NewPlaylistDownloader(SettingsState.getInstance());
                if (isLive) {
                    // The success callback forces the playlist title to win over item titles and
                    // then builds the controller. The error callback posts the retry dialog to the
                    // main looper.
                    playlistDownloader.getLivePlaylist(finalRequest, currentQuality, new Handler(Looper.getMainLooper()), (videoPlaylist) -> {
                        videoPlaylist.setPlaylistTitleOverridesItemTitle(true);
                        if (videoTitle != null) videoPlaylist.setTitle(videoTitle);
                        VideoPlaybackWrapper.this.playlist = videoPlaylist;
                        initializePlaybackController();
                        return Unit.INSTANCE;
                    }, (error) -> {
                        (new Handler(Looper.getMainLooper())).post(this::showErrorAlertWithRerty);
                        return Unit.INSTANCE;
                    });
                } else {
                    playlistDownloader.getVODPlaylist(finalRequest, currentQuality, new Handler(Looper.getMainLooper()), (videoPlaylist) -> {
                        videoPlaylist.setPlaylistTitleOverridesItemTitle(true);
                        if (videoTitle != null) videoPlaylist.setTitle(videoTitle);
                        VideoPlaybackWrapper.this.playlist = videoPlaylist;
                        initializePlaybackController();
                        return Unit.INSTANCE;
                    }, (error) -> {
                        (new Handler(Looper.getMainLooper())).post(this::showErrorAlertWithRerty);
                        return Unit.INSTANCE;
                    });
                }
            } catch (Exception e) {
                (new Handler(Looper.getMainLooper())).post(this::showErrorAlertWithRerty);
            }
        }).start();
    }

    /**
     * destroyPlaybackController() also unbinds the player service. The receiver is unregistered
     * last, which matches the single registration in the constructor.
     */
    public void close() {
        exoPlayer.interrupt();
        destroyPlaybackController();
        activity.unregisterReceiver(receiver);
    }

    private void restartPlayback() {
        Timber.d("RestartPlayback, state from player is: (next log line)");
        if (playbackController != null) {
            // The saved state is applied once by the next initializePlaybackController() and then
            // cleared, so a restart resumes where playback stood.
            storedPlayerState = playbackController.extractPlayerState(true);
        }
        start();
    }

    /**
     * Lets the host react to fullscreen changes; it is called after the window changes in
     * onFullscreenToggle.
     */
    public void setFullScreenToggleListener(PlayerInterface.FullscreenListener listener) {
        this.fullScreenToggleListener = listener;
    }

    // FULLSCREEN TOGGLE
    @Override
    public void onFullscreenToggle(boolean isFullscreen) {
        // Leaving fullscreen clears all system UI flags, which shows the bars again. Both the
        // framework and AppCompat action bars are handled because the activity may use either.
        if (!isFullscreen) {
            activity.getWindow().getDecorView().setSystemUiVisibility(0);

            if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
            if (activity instanceof AppCompatActivity) {
                if (((AppCompatActivity)activity).getSupportActionBar() != null) {
                    ((AppCompatActivity)activity).getSupportActionBar().show();
                }
            }

            // Entering fullscreen needs no call here. The FULLSCREEN flag set below reaches the
            // constructor's visibility listener, which removes the paddings.
            mediaPlayerControll.deactivateVerticalPaddings();
        } else {
            // Immersive mode hides the status and navigation bars. The LAYOUT flags keep content
            // laid out as if the bars were already hidden, so the video does not jump when they
            // appear.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);

            if (activity.getActionBar() != null) {
                activity.getActionBar().hide();
            }
            if (activity instanceof AppCompatActivity) {
                if (((AppCompatActivity)activity).getSupportActionBar() != null) {
                    ((AppCompatActivity)activity).getSupportActionBar().hide();
                }
            }
        }

        if (fullScreenToggleListener != null) {
            fullScreenToggleListener.onFullscreenToggle(isFullscreen);
        }
    }

    @Override
    public void onQualityChanged(String quality) {
        // The chosen quality is stored first, so the start() inside restartPlayback() requests it
        // instead of reading preferences.
        currentQuality = quality;
        restartPlayback();
    }

    @Override
    public void onQualityNotChanged() {
        // No quality change means nothing is rebuilt; the existing player simply continues.
        exoPlayer.start();
    }

    // CAST
    @Override
    public void onConnected() {
        // Casting starts only once a player and controller exist; a connection that arrives
        // earlier is ignored.
        if (exoPlayer != null && playbackController != null) {
            // Podcasts send their source URL and article title. Other content sends the current
            // playback item, and its last argument is true unless timeshift is running.
            if (podcast != null) {
                CastControl.getInstance().startStream(
                        podcast.getArticle().getPodcastInfo().getSource().getUrl(),
                        podcast.getArticle().getTitle(),
                        exoPlayer.getCurrentOffset(),
                        thumbnail,
                        NielsenTracker.provideOptOutStatus(),
                        NielsenTracker.provideDemographicId()
                );
            } else {
                CastControl.getInstance().startStream(
                        playbackController.getCurrentPlaybackItem(),
                        exoPlayer.getCurrentOffset(),
                        thumbnail,
                        NielsenTracker.provideOptOutStatus(),
                        NielsenTracker.provideDemographicId(),
                        !playbackController.isRunningTimeshift()
                );
            }

            // After the handoff the local player is told about the cast device, and a cast-aware
            // activity is notified. Unsubscribing then stops further cast state callbacks reaching
            // this object.
            exoPlayer.notifyStartedCast(CastControl.getInstance().getDeviceInfo());
            if (activity instanceof CastAwareActivity) {
                ((CastAwareActivity)activity).handleGoneCasting();
            }

            CastControl.getInstance().unsubscribe();
        }
    }

    @Override
    public void onDisconnected() {
        exoPlayer.notifyDisconnectedCast();

        // Only a missing or finishing activity unsubscribes here, so a live screen keeps receiving
        // cast events after a disconnect.
        if (activity == null || activity.isFinishing()) {
            CastControl.getInstance().unsubscribe();
        }
    }

    @Override
    public void onCloseRequest() {
        // Uses the same close path as the retry dialog's cancel button: a VideoHolderParent closes
        // the video, any other activity finishes.
        if (activity instanceof VideoHolderParent) {
            ((VideoHolderParent) activity).closeVideo();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onLiveRequest() {
        mediaPlayerControll.goLive();
    }

    @Override
    public void onTimeshiftRequest() {
        mediaPlayerControll.goTimeshift();
    }

    public void goPermanentFullScreen() {
        // toggleFullscreen() flips the state, so it is only called when the player is not already
        // fullscreen. Hiding the fullscreen button removes the way out.
        if (!exoPlayer.inFullscreen) {
            exoPlayer.toggleFullscreen();
        }
        mediaPlayerControll.setFullscreenVisibility(false);
    }

    /**
     * Reads the permanent state back from the button visibility set in goPermanentFullScreen().
     */
    public boolean isPermamentFullScreen() {
        return !mediaPlayerControll.getFullscreenVisibility();
    }

    public void updateVideoTitle(String title) {
        // Before a playlist exists the call is ignored. After that the new title wins over item
        // titles and is pushed to the player overlay.
        if (playlist != null) {
            playlist.setPlaylistTitleOverridesItemTitle(true);
            playlist.setTitle(title);
            exoPlayer.updateVideoTitle(title);
        }
    }

    public void destroyPlaybackController() {
        // Listeners are cleared before destroy(), so the ad and media controls stop pointing at
        // the old controller.
        if (playbackController != null) {
            if (adControll != null) {
                adControll.setListener(null);
            }

            mediaPlayerControll.setListener(null);
            playbackController.destroy();
            playbackController = null;
        }
        // The player service is unbound even when no controller existed. This pairs with
        // doBindService() in initializePlaybackController().
        exoPlayer.doUnbindService();
    }

    private void initializePlaybackController() {
        Timber.d("initializePlaybackController");
        // Any previous controller is torn down first, so each restart, retry or quality change
        // replaces it rather than stacking a second one.
        destroyPlaybackController();

        exoPlayer.doBindService();

        playbackController = playbackControllerFactory.providePlaybackControllerInstance(
                activity,
                PlayerErrorHelper.getInstance(),
                playlist,
                exoPlayer,
                true,
                isLive,
                shareUrl
        );

        // Restart requests from the controller go through restartPlayback(), so the current player
        // state is saved before the rebuild.
        playbackController.setRestartRequestListener(this::restartPlayback);
        // The quality dialog reports back through onQualityChanged or onQualityNotChanged, because
        // this object is passed as its listener.
        playbackController.setSettingsListener(new VideoQualityDialogController(activity, this, activity.getSharedPreferences("cz.valnovia.sport.pref", 0)));
        playbackController.setErrorListner(new PlaybackController.ErrorListner() {
            @Override
            public void onPlaybackError(PlaybackError playbackError, boolean fromService) {
                // The quality is cleared only when the error arrived before any playback progress
                // (last offset 0).
                if (shouldResetQualityOnError(playbackError)) {
                    resetQuality();
                }

                // Errors carrying an ExoPlayer exception are also logged to Firebase Analytics
                // under PLAYBACK_ERROR, with the exception text as a parameter.
                if (playbackError instanceof MediaPlayerError) {
                    MediaPlayerError error = (MediaPlayerError) playbackError;
                    if (error.getExoException() != null) {
                        Bundle params = new Bundle();
                        params.putString("exception", String.valueOf(error.getExoException()));
                        FirebaseAnalytics.getInstance(activity)
                                .logEvent("PLAYBACK_ERROR", params);
                    }
                }

                // Every playback error is reported silently with the current job and last offset,
                // whether or not a dialog follows.
                PlayerErrorHelper.reportBuilder().message(playbackError.toReportString())
                        .customData("PLAYBACK_JOB", playbackError.getCurrentJob().toString())
                        .customData("PLAYBACK_LAST_OFFSET", playbackError.getLastOffset() + "")
                        .forceSilent()
                        .send();

                // Otherwise the error is only reported silently
                if (!fromService) {
                    showErrorAlertWithRerty();
                }
            }

            @Override
            public void onPrepareError(PlaybackItemInterface item, PlaybackItemError itemError) {
                // Passing null makes the check return false, so a prepare error leaves the stored
                // quality unchanged.
                if (shouldResetQualityOnError(null)) {
                    resetQuality();
                }

                PlayerErrorHelper.reportBuilder().message(itemError != null ? itemError.toString() : "uknown")
                        .customData("PLAYBACK_ITEM", item != null ? item.toString() : null)
                        .forceSilent()
                        .send();

                // Every prepare error shows the retry dialog, unlike playback errors raised from
                // the service.
                showErrorAlertWithRerty();
            }

        });

        // Ad controls exist only for video. Both the controls and the accessibility toggler get
        // listeners from this new controller.
        if (adControll != null) {
            adControll.setListener(playbackController.createAdControllListener());
        }

        mediaPlayerControll.setListener(playbackController.createControllerListener());
        if (mediaControllToggler != null) {
            mediaControllToggler.setListener(playbackController.createControllerListener());
        }

        // Shows the playlist thumbnail, which podcast playlists built with a null second argument
        // may not provide.
        exoPlayer.showThumbnail(playlist.getThumbnailImageUrl());

        // Saved state is consumed here, so a later rebuild without a restart starts fresh.
        if (storedPlayerState != null) {
            playbackController.applyPlayerState(storedPlayerState);
            storedPlayerState = null;
        }
        // Drives the controller as if the activity had just resumed, which starts the prepared
        // playback.
        playbackController.getActivityListener().onResume();
    }

    private String getMaxQualityFromPreferences() {
        // On mobile data the mobile quality setting applies; every other connection type,
        // including wifi or unknown, uses the wifi setting.
        if (DeviceInfoProvider.getInstance().getConnectionType() == DeviceInfoProvider.ConnectionType.DATA) {
            return SettingsState.getInstance().getMobileQuality().getValue();
        } else {
            return SettingsState.getInstance().getWifiQuality().getValue();
        }
    }

    /**
     * Reads isLive, videoTitle, shareUrl and isEmergency, so those fields must be set before this
     * call. It finishes by calling start().
     */
    public void createViewForVideo(VideoView videoView) {
        // The fifth argument is true only when the remote DRM level setting equals "L3".
        exoPlayer = new ExoPlayerWrapper(
                activity,
                videoView,
                Picasso.get(),
                isLive,
                RemoteSettings.getInstance().getDRMLevel().equals("L3"),
                videoTitle
        );
        exoPlayer.setWidevineProxyUrl(PlaybackProvider.getInstance().getWidevineLicenseUrl());
        exoPlayer.setFullscreenListener(this);
        exoPlayer.setPlayPauseListener(this);

        // This may be null, in which case start() falls back to getMaxQualityFromPreferences().
        currentQuality = SettingsState.getInstance().getCurrentQuality();
        mediaPlayerControll = new VideoMediaPlayerController(activity, isEmergency);
        ((VideoMediaPlayerController) mediaPlayerControll).setShareVisibility(shareUrl != null);
        MediaRouteButton mediaRouteButton = (MediaRouteButton) mediaPlayerControll.getRouteButton();
        CastButtonFactory.setUpMediaRouteButton(activity.getApplicationContext(), mediaRouteButton);
        adControll = new DefaultAdControll(activity);
        videoView.getControllerOverlay().setController(mediaPlayerControll);
        videoView.getControllerOverlay().setAdController(adControll);

        // Touch exploration, as used by screen readers, adds a toggler so the controls can be
        // reached without tap-to-show gestures.
        if (((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).isTouchExplorationEnabled()) {
            mediaControllToggler = new MediaPlayerControlsToggler(activity);
            videoView.getControllerOverlay().setToggler(mediaControllToggler);
        }

        contentType = ContentType.STREAM;
        start();
    }

    /**
     * Live audio uses a fixed "audio" quality and no ad controls. Unlike video, it does not set up
     * the cast route button.
     */
    public void createViewForAudio(FakeVideoView fakeVideoView, String overlayTitle) {
        currentOverlayTitle = overlayTitle;
        audioOnly = true;

        exoPlayer = new ExoPlayerWrapper(
                activity,
                fakeVideoView,
                Picasso.get(),
                isLive,
                RemoteSettings.getInstance().getDRMLevel().equals("L3"),
                overlayTitle
        );
        exoPlayer.setWidevineProxyUrl(PlaybackProvider.getInstance().getWidevineLicenseUrl());
        exoPlayer.setFullscreenListener(this);
        exoPlayer.setPlayPauseListener(this);

        currentQuality = "audio";
        mediaPlayerControll = new AudioMediaPlayerController(activity);
        fakeVideoView.getControllerOverlay().setController(mediaPlayerControll);
        contentType = ContentType.STREAM;
        start();
    }

    /**
     * Podcasts bypass start() and the network playlist request. They build a one-item playlist and
     * create the controller immediately.
     */
    public void createForPodcast(FakeVideoView fakeVideoView, Podcast podcast, boolean intemediate, boolean autostart) {
        audioOnly = true;
        this.podcast = podcast;

        DefaultMediaPlayerControll playerController = new PodcastMediaPlayerController(activity, podcast);
        mediaPlayerControll = playerController;

        exoPlayer = new ExoPlayerWrapper(
                activity,
                fakeVideoView,
                Picasso.get(),
                false,
                false,
                podcast.getArticle().getTitle()
        );
        // autostart is applied to the player before the controller is built, so it takes effect on
        // the first prepare.
        exoPlayer.autostart = autostart;

        MediaRouteButton mediaRouteButton = (MediaRouteButton) playerController.getRouteButton();
        CastButtonFactory.setUpMediaRouteButton(activity.getApplicationContext(), mediaRouteButton);
        fakeVideoView.getControllerOverlay().setController(playerController);
        contentType = ContentType.PODCAST;

        File savedPodcast = PodcastProvider.getInstance().fileForPodcast(podcast);
        boolean isOfflineReady = PodcastProvider.getInstance().isOfflineReady(podcast);
        PodcastPlaylistItem playbackItem;
        // A fully downloaded episode plays from its local file with no HTTP client. Otherwise the
        // remote source URL is fetched with an OkHttp client carrying cookies from the two named
        // stores.
        if (isOfflineReady) {
            playbackItem = new PodcastPlaylistItem(
                    new Handler(Looper.getMainLooper()),
                    podcast.getArticle().getId(),
                    savedPodcast.getAbsolutePath(),
                    podcast.getArticle().getTitle(),
                    intemediate,
                    null
            );
        } else {
            OkHttpFactory okHttpFactory = new OkHttpFactory(activity, "cz.valnovia.splash.cookies", "cz.valnovia.cookie");
            playbackItem = new PodcastPlaylistItem(
                    new Handler(Looper.getMainLooper()),
                    podcast.getArticle().getId(),
                    podcast.getArticle().getPodcastInfo().getSource().getUrl(),
                    podcast.getArticle().getTitle(),
                    intemediate,
                    okHttpFactory.getSingleton()
            );
        }

        // Wraps the single item into the playlist that initializePlaybackController() requires.
        playlist = new PlaybackPlaylist(Collections.singletonList(playbackItem), null, true);
        initializePlaybackController();
    }

    /**
     * Example: with a quality stored and an error at last offset 0 this returns true; at last
     * offset 12000 it returns false.
     */
    private boolean shouldResetQualityOnError(PlaybackError playbackError) {
        // If using default quality, no need to reset quality
        // If current position is > 0, it means we played video for a while before first error, so quality is probably not the problem
        return currentQuality != null && playbackError != null && playbackError.getLastOffset() == 0;
    }

    /**
     * Clears both the in-memory and the persisted quality, so the next start() picks the
     * connection-based preference.
     */
    private void resetQuality() {
        Timber.d("resetQuality(): reseting quality");
        currentQuality = null;
        SettingsState.getInstance().saveQuality(null);
    }

    private void showErrorAlertWithRerty() {
        // No dialog is shown on a finishing activity. Retry rebuilds playback via
        // restartPlayback(); cancel closes the video the same way onCloseRequest does.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.video_error)
                    .setMessage(R.string.video_playback_failed)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        Timber.i("User chose to refresh playback, refreshing everuthing");
                        restartPlayback();
                        dialog.dismiss();
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                        if (activity instanceof VideoHolderParent) {
                            ((VideoHolderParent) activity).closeVideo();
                        } else {
                            activity.finish();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * false pauses and true resumes the existing player; nothing is rebuilt.
     */
    public void playPause(boolean play) {
        if (!play) {
            exoPlayer.pause();
        } else {
            exoPlayer.start();
        }
    }

    /**
     * Podcast playback item that resumes from the stored watch time and keeps that time after the
     * episode finishes.
     */
    static class PodcastPlaylistItem extends CtUrlStreamPlaybackItem {

        private String id;
        private boolean intetmediate;

        /**
         * Passes the optional OkHttp client through; it is null for offline files.
         */
        PodcastPlaylistItem(Handler handler, String id, String url, String trackName, boolean intemediate, OkHttpClient client) {
            super(handler, client, url, trackName, null, null, false, true, SettingsState.getInstance());
            this.id = id;
            this.intetmediate = intemediate;
            removeWatchTimeWhenFinished = false;
        }

        @Override
        public String getId() {
            return id;
        }


        @Override
        public PlaybackJob createJobInstance(boolean showTimeoutDialog) {
            // Starts at 0 for live streams or when the time lookup throws.
            int time = 0;

            if (!liveStream) {
                try {
                    // Non-intermediate starts rewind 5000 ms. Example: stored 60000 gives 55000,
                    // stored 3000 gives max(0, -2000) = 0, and an intermediate start keeps 60000.
                    time = Math.max(0, SettingsState.getInstance().getTimeForMovie(getId()) - (intetmediate ? 0 : 5)*1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return new PlaybackJob(url, time, audioonly, false, false, null, null);
        }
    }

    @Override
    public void onChanged(boolean status) {

    }

    /**
     * Set by the create methods: STREAM for video and live audio, PODCAST for createForPodcast.
     */
    public enum ContentType {
        STREAM, PODCAST
    }
}
