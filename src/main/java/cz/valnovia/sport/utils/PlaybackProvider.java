/*
 * Keeps one process-wide playback session and routes every video, audio and podcast start, stop
 * and activity lifecycle callback to it. Each start method first ends the current session through
 * endPlaybackAndClear, then builds a fresh VideoPlaybackWrapper in WRAPPER, records
 * currentContentIdentifier and shows fullscreen or the mini player as the content needs. Activity
 * callbacks act only for the activity that owns the wrapper's playback controller: they save the
 * player state on pause and restart streams on resume. The DRM license URL is fetched lazily and
 * retried while it is empty, and one tracking service is created on first use and handed to every
 * wrapper. init must run before getInstance.
 */
package cz.valnovia.sport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.push.NotificationProvider;
import cz.valnovia.sport.ui.FakeVideoView;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.events.LivePlaybackEndedEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackEndedEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackStartedEvent;
import cz.valnovia.sport.video.VideoPlaybackWrapper;
import cz.calvotia.ct.videoplayer.tracker.nielsen.NielsenTrackingService;
import cz.calvotia.ct.videoplayer.tracker.nielsen.NielsenTrackingServiceConfig;
import cz.calvotia.videoplayer.cast.CastControl;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlayerInterface;
import cz.calvotia.videoplayer.ui.VideoView;

import timber.log.Timber;

public class PlaybackProvider implements IPlaybackProvider {
    /**
     * Key under which the wrapper's stored player state Bundle is written to and read back from an
     * activity's saved instance state.
     */
    private final static String PLAYERSTATE = "playerstate";
    /**
     * The current session, or null when nothing is active; every public method checks it before
     * use because endPlaybackAndClear nulls it.
     */
    private VideoPlaybackWrapper WRAPPER;
    private NielsenTrackingService nielsenTrackingService;
    private String currentContentIdentifier;
    private static PlaybackProvider instance;
    private Context context;
    private String widevineLicenseUrl;
    /**
     * True while a DRM config request is in flight, so a second one is not started. It is reset on
     * both success and error, which lets a later call retry.
     */
    private boolean downloadingDrm = false;

    private PlaybackProvider(Context context) {
        this.context = context;
        downloadDrmConfiguration();
    }

    /**
     * Creates the singleton only once; later calls keep the first context and do nothing.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PlaybackProvider(context);
        }
    }

    public String getNielsenOptOut(){
        return getNielsenTrackingService().getOptoutUrl();
    }

    /**
     * Returns early while a request is pending or once a URL is known, so repeated getInstance
     * calls send at most one request at a time.
     */
    private void downloadDrmConfiguration() {
        if (downloadingDrm || !TextUtils.isNullOrEmpty(widevineLicenseUrl)) return;
        downloadingDrm = true;
        ApiCalls.getInstance().getDrmConfigRequest(response -> {
            widevineLicenseUrl = response.getWidevineProxyUrl();
            downloadingDrm = false;
        }, error -> downloadingDrm = false);
    }

    public static synchronized PlaybackProvider getInstance() {
        // Retries the DRM download on each access while the URL is still empty, for example after
        // an earlier request failed. This dereferences instance, so init must already have run.
        if (TextUtils.isNullOrEmpty(instance.widevineLicenseUrl)) instance.downloadDrmConfiguration();
        return instance;
    }

    @Override
    public String getCurrentContentIdentifier() {
        return currentContentIdentifier;
    }

    public String getCurrentContentTitle() {
        if (WRAPPER != null) return WRAPPER.videoTitle;
        else return null;
    }

    @Override
    public boolean isPlaying() {
        return WRAPPER != null && WRAPPER.exoPlayer.isPlaying();
    }

    @Override
    public void endPlaybackAndClear() {
        endPlaybackAndClear(false);
    }

    @Override
    public void endPlaybackAndClear(Boolean finishActivity) {
        if (WRAPPER == null) return;
        if(WRAPPER.exoPlayer.isInFullscreen()){
            WRAPPER.exoPlayer.toggleFullscreen();
        }
        if (WRAPPER.playbackController != null) {
            if (WRAPPER.playbackController.activity.isInPictureInPictureMode()) {
                WRAPPER.playbackController.activity.finish();
            } else if (!WRAPPER.audioOnly && finishActivity) {
                WRAPPER.playbackController.activity.finish();
            }
        }
        WRAPPER.stop();
        if (WRAPPER.contentType == VideoPlaybackWrapper.ContentType.PODCAST) {
            WRAPPER = null;
            // currentContentIdentifier still holds the ended podcast's id here because it is
            // nulled only after this branch.
            BusProvider.getInstance().postEvent(new PodcastPlaybackEndedEvent(currentContentIdentifier));
        } else if (WRAPPER.isLive) {
            WRAPPER = null;
            BusProvider.getInstance().postEvent(new LivePlaybackEndedEvent());
        } else {
            WRAPPER = null;
        }
        currentContentIdentifier = null;
        NotificationProvider.getInstance().closeMiniPlayer();
    }

    private void setupNielsen() {
        Timber.d("setupNielsen ");
        NielsenTrackingServiceConfig nielsenTrackingServiceConfig = createNielsenTrackingServiceConfig();
        nielsenTrackingService = new NielsenTrackingService(nielsenTrackingServiceConfig, context);
        nielsenTrackingService.initialize(context);
    }

    /**
     * Creates the service on first call. The dry-run flag is refreshed from the analytics setting
     * on every call, so a changed setting applies to the next wrapper or opt-out query.
     */
    private NielsenTrackingService getNielsenTrackingService() {
        if (nielsenTrackingService == null) {
            setupNielsen();
        }
        nielsenTrackingService.setDryRun(!AnalyticsProvider.INSTANCE.getAnalyticsEnabled());
        return nielsenTrackingService;
    }

    /**
     * Protected, so a subclass can supply other values; only the app name comes from resources,
     * all other arguments are fixed.
     */
    protected NielsenTrackingServiceConfig createNielsenTrackingServiceConfig() {
        NielsenTrackingServiceConfig nielsenTrackingServiceConfig = new NielsenTrackingServiceConfig(
                "NIELSEN_ID_PLACEHOLDER",
                "NIELSEN_APP_ID_PLACEHOLDER",
                context.getString(R.string.app_name),
                "cz",
                "NIELSEN_CLIENT_ID_PLACEHOLDER",
                "9999",
                "CTSport",
                false
        );
        return nielsenTrackingServiceConfig;
    }

    /**
     * Emergency sessions get a fixed license URL. Otherwise the downloaded URL is returned, which
     * stays null until the DRM config request succeeds.
     */
    public String getWidevineLicenseUrl() {
        if (WRAPPER != null && WRAPPER.isEmergency)
            return "https://wvproxy.example/license?access_token=ACCESS_TOKEN_PLACEHOLDER";
        return widevineLicenseUrl;
    }

    public void startPlayback(@NonNull VideoView videoView, @NonNull FragmentActivity activity,
                              @NonNull String articleId, String videoTitle, String thumbnailUrl,
                              String shareUrl, PlayerInterface.FullscreenListener fullScreenListener,
                              boolean isLive, boolean isEmergency, String vastParams) {
        // Ending the previous session first keeps at most one wrapper alive; all wrapper fields
        // are then assigned before the view is created.
        endPlaybackAndClear();
        currentContentIdentifier = articleId;
        WRAPPER = new VideoPlaybackWrapper(activity, getNielsenTrackingService());
        WRAPPER.videoProgramId = articleId;
        WRAPPER.videoTitle = videoTitle;
        WRAPPER.thumbnail = thumbnailUrl;
        WRAPPER.isLive = isLive;
        WRAPPER.shareUrl = shareUrl;
        WRAPPER.isEmergency = isEmergency;
        WRAPPER.vastParams = vastParams;
        WRAPPER.createViewForVideo(videoView);
        WRAPPER.setFullScreenToggleListener(fullScreenListener);
        AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Non-live video goes straight to permanent fullscreen, except when touch exploration is
        // on; in that case the inline layout is kept for screen-reader users.
        if(!isLive && (!accessibilityManager.isTouchExplorationEnabled())){
            forceFullscreen();
        }
    }

    /**
     * Audio-only start: no fullscreen, the mini player is shown with its first flag true, and an
     * audio-stream analytics event is posted.
     */
    public void startAudioPlayback(@NonNull FakeVideoView videoView, @NonNull FragmentActivity activity, @NonNull String articleId, String videoTitle, String thumbnailUrl, boolean isLive) {
        endPlaybackAndClear();
        currentContentIdentifier = articleId;
        WRAPPER = new VideoPlaybackWrapper(activity, getNielsenTrackingService());
        WRAPPER.videoProgramId = articleId;
        WRAPPER.videoTitle = videoTitle;
        WRAPPER.isLive = isLive;
        WRAPPER.createViewForAudio(videoView, thumbnailUrl);
        NotificationProvider.getInstance().showMiniPlayer(videoTitle, true, false);
        AnalyticsProvider.INSTANCE.postAudioStreamStarted();
    }

    public void forceFullscreen() {
        if (WRAPPER == null) return;
        WRAPPER.goPermanentFullScreen();
    }

    public void startPlayback(@NonNull FakeVideoView videoView, @NonNull FragmentActivity activity, @NonNull Podcast podcast) {
        endPlaybackAndClear();
        // Any cast session is stopped before a podcast starts (there is none without Play services).
        if (CastControl.getInstance() != null) CastControl.getInstance().tryForceStopCast();
        WRAPPER = new VideoPlaybackWrapper(activity, getNielsenTrackingService());
        WRAPPER.createForPodcast(videoView, podcast, false, true);
        // The id is assigned after endPlaybackAndClear, so the ended event for a previous podcast
        // still carried that podcast's id.
        currentContentIdentifier = podcast.getArticle().getId();
        BusProvider.getInstance().postEvent(new PodcastPlaybackStartedEvent(podcast.getArticle().getId()));
        NotificationProvider.getInstance().showMiniPlayer(podcast.getArticle().getTitle(), true, true);
    }

    public void restartPlayback(@NonNull FakeVideoView videoView, @NonNull FragmentActivity activity, @NonNull Podcast podcast) {
        // Reads the paused flag from the stored state before endPlaybackAndClear discards the
        // wrapper. This needs WRAPPER and its storedPlayerState to be set. The flag is passed as
        // !paused below, so a paused podcast comes back paused.
        boolean paused = ((PlaybackState) WRAPPER.storedPlayerState.getSerializable("cz.calvotia.playercontroller.playbackstate")).getState() == PlaybackState.State.PAUSED;
        endPlaybackAndClear();
        if (CastControl.getInstance() != null) CastControl.getInstance().tryForceStopCast();
        WRAPPER = new VideoPlaybackWrapper(activity, getNielsenTrackingService());
        WRAPPER.createForPodcast(videoView, podcast, true, !paused);
        currentContentIdentifier = podcast.getArticle().getId();
        BusProvider.getInstance().postEvent(new PodcastPlaybackStartedEvent(podcast.getArticle().getId()));
        NotificationProvider.getInstance().showMiniPlayer(podcast.getArticle().getTitle(), true, true);
    }

    public void onActivityConfigurationChanged(Activity activity, Configuration configuration) {
        if (WRAPPER == null || WRAPPER.playbackController == null) return;
        // Forwards configuration changes only for the activity that owns the player; changes in
        // other activities are ignored.
        if (WRAPPER.playbackController.activity == activity) {
            WRAPPER.exoPlayer.getActivityListener().onConfigurationChange(configuration);
        }
    }

    public void pausePlayback() {
        if (WRAPPER == null) return;
        WRAPPER.playPause(false);
    }

    public void resumePlayback() {
        if (WRAPPER == null) return;
        WRAPPER.playPause(true);
    }

    /**
     * Saves state only when the wrapper holds one, which onActivityPause captures.
     */
    public void onSaveInstance(Activity activity, Bundle outState) {
        if (WRAPPER == null) return;
        if (WRAPPER.storedPlayerState != null)
            outState.putBundle(PLAYERSTATE, WRAPPER.storedPlayerState);
    }

    /**
     * Puts the saved Bundle back on the existing wrapper so onActivityResume can see there is
     * state to resume from.
     */
    public void onActivityRestoreInstance(@NonNull Activity activity, Bundle savedInstanceState) {
        if (WRAPPER == null) return;
        if (savedInstanceState != null && savedInstanceState.containsKey(PLAYERSTATE)) {
            WRAPPER.storedPlayerState = savedInstanceState.getBundle(PLAYERSTATE);
        }
    }

    /**
     * Does nothing while either this activity or the owner is in picture-in-picture. When the
     * owning video activity is leaving but not finishing, on API 26+ with the PiP feature, it asks
     * for PiP instead of pausing. Otherwise the owner's controller is paused and its state
     * captured; a video controller is then destroyed while an audio one is kept.
     */
    public void onActivityPause(@NonNull Activity activity) {
        if (WRAPPER == null || WRAPPER.playbackController == null ||
                activity.isInPictureInPictureMode() ||
                WRAPPER.playbackController.activity.isInPictureInPictureMode()) return;
        if (!activity.isFinishing() && WRAPPER.playbackController.activity == activity &&
                !WRAPPER.audioOnly && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            WRAPPER.exoPlayer.onPipRequest();
        } else {
            if (WRAPPER.playbackController.activity == activity) {
                WRAPPER.playbackController.getActivityListener().onPause(activity.isFinishing());
                WRAPPER.storedPlayerState = WRAPPER.playbackController.extractPlayerState(!WRAPPER.audioOnly);
                if (!WRAPPER.audioOnly) {
                    WRAPPER.destroyPlaybackController();
                }
                WRAPPER.handleOnPausedCastState();
                // A finishing owner ends the whole session, so playback does not outlive its
                // activity.
                if (WRAPPER != null && activity.isFinishing()) {
                    endPlaybackAndClear();
                }
            }
            // Cast pause handling also runs when an activity other than the owner pauses.
            if (WRAPPER != null) WRAPPER.handleOnPausedCastState();
        }
    }

    /**
     * Only STREAM content with state captured on pause is restarted here; other content types are
     * left as they are.
     */
    public void onActivityResume(@NonNull Activity activity) {
        if (WRAPPER == null) return;
        WRAPPER.handleOnResumeCastState();
        if (WRAPPER.storedPlayerState != null) {
            if (WRAPPER.contentType == VideoPlaybackWrapper.ContentType.STREAM) {
                Timber.i("Application got focus and was paused, handling playback resume");
                WRAPPER.start();
            }
        }
    }

    /**
     * Returns false when there is no wrapper or it is not in fullscreen. After leaving fullscreen
     * it returns the negation of the wrapper's permanent-fullscreen flag.
     */
    public boolean tryToggleFullScreen() {
        if (WRAPPER == null) return false;
        if (WRAPPER.exoPlayer != null && WRAPPER.exoPlayer.isInFullscreen()) {
            WRAPPER.exoPlayer.toggleFullscreen();
            return !WRAPPER.isPermamentFullScreen();
        }
        return false;
    }

    public boolean isActive() {
        return WRAPPER != null;
    }

    public void toggleFullscreen() {
        if (WRAPPER == null) return;
        WRAPPER.exoPlayer.toggleFullscreen();
    }

    public boolean isInFullscreen() {
        return WRAPPER != null && WRAPPER.exoPlayer.isInFullscreen();
    }

    public boolean isPodcastMode(){
        return WRAPPER != null && WRAPPER.contentType == VideoPlaybackWrapper.ContentType.PODCAST;
    }

    /**
     * Hides the overlay and makes sure the player is fullscreen while in picture-in-picture.
     */
    public void onPIPStarted() {
        if (WRAPPER == null) return;
        WRAPPER.exoPlayer.hideOverlay();
        if (!isInFullscreen()) {
            toggleFullscreen();
        }
    }

    public void onPIPEnded() {
        if (WRAPPER == null) return;
        // Toggles without checking, relying on onPIPStarted having left the player in fullscreen.
        WRAPPER.exoPlayer.showOverlay();
        WRAPPER.exoPlayer.toggleFullscreen();
    }

    public Podcast getPodcast() {
        if (WRAPPER != null) return WRAPPER.podcast;
        return null;
    }

    public boolean isAudioMode() {
        return WRAPPER != null && WRAPPER.audioOnly;
    }

    public boolean isLiveMode() {
        return WRAPPER != null && WRAPPER.isLive;
    }

    public void updateLiveProgramTitle(String title) {
        if (WRAPPER != null) WRAPPER.updateVideoTitle(title);
    }
}
