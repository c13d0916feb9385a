package cz.calvotia.ct.videoplayer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import cz.calvotia.ct.videoplayer.api.StreamResolverService;
import cz.calvotia.ct.videoplayer.api.VideoPlaylistApiService;
import cz.calvotia.ct.videoplayer.tracker.nielsen.AdScriptTracker;
import cz.calvotia.ct.videoplayer.tracker.nielsen.NielsenTracker;
import cz.calvotia.ct.videoplayer.tracker.nielsen.NielsenTrackingService;
import cz.calvotia.videoplayer.VideoPlaylistApiServiceInterface;
import cz.calvotia.videoplayer.playback.PlaybackController;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.PlaybackSourceCriteria;
import cz.calvotia.videoplayer.player.ExoPlayerWrapper;
import cz.calvotia.videoplayer.tracker.gemius.DeviceInfoProvider;
import cz.calvotia.videoplayer.tracker.gemius.GemiusTracker;
import cz.calvotia.videoplayer.tracker.gemius.GemiusTrackingService;
import cz.calvotia.videoplayer.util.ConnectionChecker;
import cz.calvotia.videoplayer.util.OkHttpFactory;
import cz.calvotia.videoplayer.util.PositionCachable;
import cz.calvotia.videoplayer.util.VideoPlayerSettingsProvider;
import cz.calvotia.videoplayer.vast.VastProcessor;

import err.ErrorReporter;

/**
 * Class providing access to the playback.
 */
public class PlayerModule {
    /**
     * Activity context passed to the player components and the HTTP factory.
     */
    private final Activity context;
    private final Application application;
    private final NielsenTrackingService nielsenTrackingService;
    private final VideoPlayerSettingsProvider settingsProvider;

    private OkHttpFactory okHttpFactory;
    private NielsenTracker nielsenTracker;
    private DeviceInfoProvider deviceInfoProvider;

    /**
     * Creates the instance.
     *
     * @param context context used by the player components (should be an activity)
     * @param application application used by the Gemius device info provider
     * @param userAgentForOkHttp application's user agent header, not used
     * @param nielsenTrackingService initialised Nielsen tracking service
     * @param settingsProvider settings provider
     */
    public PlayerModule(Activity context, Application application,
                        String userAgentForOkHttp, NielsenTrackingService nielsenTrackingService, VideoPlayerSettingsProvider settingsProvider) {
        this.context = context;
        this.application = application;
        this.nielsenTrackingService = nielsenTrackingService;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Gets the OK HTTP factory.
     *
     * @return the OK HTTP factory
     */
    public OkHttpFactory provideOkHttpFactory() {
        if (this.okHttpFactory == null) {
            // Created lazily and then reused, so every service built by this module shares one
            // factory and its singleton clients.
            this.okHttpFactory = new OkHttpFactory(context, "cz.valnovia.video.cookies", "cz.valnovia.cookie");
        }
        return okHttpFactory;
    }

    /**
     * Creates and returns a helper object {@link VastProcessor}
     *
     * @return instance of {@link VastProcessor}
     */
    public VastProcessor provideVastProcessor() {
        // A new processor on each call, though both clients come from the shared factory; one of
        // them does not follow redirects.
        VastProcessor processor = new VastProcessor();
        OkHttpFactory okHttpFactory = provideOkHttpFactory();
        processor.setHttpClient(okHttpFactory.getSingleton());
        processor.setOkHttpClientNotFollowingRedirects(okHttpFactory.getNotFollowingRedirectsSingleton());
        return processor;
    }

    /**
     * Gets the Nielsen tracker
     *
     * @return the Nielsen tracker
     */
    public NielsenTracker getNielsenTracker() {
        // Null until providePlaybackControllerInstance has run with dry run off; each such call
        // replaces it.
        return this.nielsenTracker;
    }

    /**
     * Returns the initialised instance of {@link DeviceInfoProvider}
     * @return instance of {@link DeviceInfoProvider}
     */
    public DeviceInfoProvider provideDeviceInfoProvider() {
        if (this.deviceInfoProvider == null) {
            // Created once, from the application rather than the activity.
            this.deviceInfoProvider = new DeviceInfoProvider(this.application);
        }
        return deviceInfoProvider;
    }

    /**
     * Returns the initialised instance of {@link GemiusTrackingService}
     * @return instance of {@link GemiusTrackingService}
     */
    public GemiusTrackingService provideGemiusTrackingService() {
        // A new service on each call, always enabled, sharing the device info provider and the
        // HTTP client.
        GemiusTrackingService gemiusTrackingService = new GemiusTrackingService(provideDeviceInfoProvider(), provideOkHttpFactory().getSingleton());
        gemiusTrackingService.setEnabled(true);
        return gemiusTrackingService;
    }

    /**
     * Creates and returns a {@link VideoPlaylistApiServiceInterface}
     *
     * @param gemiusSmartTvAppIdPart Gemius SmartTV app id part
     * @param gemiusApplicationType Gemius application type
     * @param gemiusUseChangingStreamPlayerId whether Gemius uses a changing stream player id
     * @return an instance of {@link VideoPlaylistApiServiceInterface}
     */
    public VideoPlaylistApiServiceInterface provideVideoPlaylistApiService(String gemiusSmartTvAppIdPart,  String gemiusApplicationType, boolean gemiusUseChangingStreamPlayerId) {
        // The quality list is fixed here: a service built on Wi-Fi keeps the Wi-Fi quality after
        // the connection switches to mobile data.
        return new VideoPlaylistApiService(
                "https://www.valnovia.cz",
                provideOkHttpFactory().getSingleton(),
                provideStreamResolverService(),
                provideVastProcessor(),
                new VideoPlaylistApiService.GemiusParams(gemiusSmartTvAppIdPart, gemiusApplicationType, gemiusUseChangingStreamPlayerId),
                new VideoPlaylistApiService.NielsenParams(nielsenTrackingService.getConfig().getAssetIdPrefix(), nielsenTrackingService.getConfig().getDefaultLiveC0()),
                getAllowedQualities(),
                settingsProvider);
    }

    /**
     * Always exactly one quality: the mobile setting on a mobile connection, the Wi-Fi setting for
     * any other status.
     */
    private String[] getAllowedQualities() {
        if (ConnectionChecker.chkStatus(context) == ConnectionChecker.QUALITY.MOBILE) {
            return new String[]{settingsProvider.getMobileQuality().getValue()};
        } else {
            return new String[]{settingsProvider.getWifiQuality().getValue()};
        }
    }

    private StreamResolverService provideStreamResolverService() {
        return new StreamResolverService(provideOkHttpFactory().getSingleton());
    }

    /**
     * Creates an instance of {@link PlaybackController}
     * @param playbackPlaylist playlist to be played
     * @param errorReporter reporter
     * @param qualityCriteria quality selection algorithm
     * @param playerWrapper instance of {@link ExoPlayerWrapper}
     * @param controllableStateCache position cache
     * @param enableVpaid VPAID support
     * @param enableVpaidForProgrammaticAds VPAID support for programmatic ads
     * @param smartTvAppIdForGemiusTracking SmartTV app id for Gemius tracking
     * @return instance of {@link PlaybackController}
     */
    public PlaybackController providePlaybackControllerInstance(PlaybackPlaylist playbackPlaylist,
                                                                ErrorReporter errorReporter, PlaybackSourceCriteria qualityCriteria,
                                                                ExoPlayerWrapper playerWrapper, PositionCachable controllableStateCache,
                                                                boolean enableVpaid, boolean enableVpaidForProgrammaticAds,
                                                                String smartTvAppIdForGemiusTracking) {
        final PlaybackController controller = new PlaybackController(playbackPlaylist, qualityCriteria, playerWrapper, playerWrapper,
                context, errorReporter, controllableStateCache, enableVpaid, enableVpaidForProgrammaticAds, smartTvAppIdForGemiusTracking);
        // In dry run no tracker is attached and nielsenTracker keeps its previous value, which may
        // be null.
        if (!nielsenTrackingService.getDryRun()) {
            controller.addTracker(new GemiusTracker(provideGemiusTrackingService(), playerWrapper));
            // The AdScript tracker is only added when an implementation id is set.
            if (!TextUtils.isEmpty(nielsenTrackingService.getImplementationId())) {
                controller.addTracker(new AdScriptTracker(nielsenTrackingService.getImplementationId(), context));
            }
            nielsenTracker = new NielsenTracker(nielsenTrackingService, playerWrapper);
            controller.addTracker(nielsenTracker);
            // Starts after the tracker is attached; it finishes asynchronously, so tracking values
            // may not be ready when the controller is returned.
            this.nielsenTracker.initTrackingValuesAsync(nielsenTrackingService);
        }
        return controller;
    }
}
