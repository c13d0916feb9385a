/*
 * Runs audio playback as a bound foreground service. Clients bind through LocalBinder, call
 * prepareNewPlayer to build a fresh ExoPlayer and a MediaSource for a PlaybackJob, hand that
 * source to getNextPlayer(), then call setNextPlayerToCurrent to promote the player and attach it
 * to the media notification. The PlayerNotificationManager is built in onCreate; its listener puts
 * the service in the foreground when the notification is posted and takes it out when the
 * notification is cancelled. The service is also the notification's description adapter, so the
 * title and text come from the job passed to the latest prepareNewPlayer call. DASH streams get
 * Widevine DRM through a nested provider, which stores the framework DRM object in a field of this
 * service.
 */
package cz.calvotia.videoplayer.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import cz.calvotia.videoplayer.player.PlaybackJob;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Implements both notification callback interfaces, so the notification manager reads display data
 * and custom actions directly from this service instance.
 */
public class AudioPlayerService extends Service implements PlayerNotificationManager.MediaDescriptionAdapter, PlayerNotificationManager.CustomActionReceiver {
    /**
     * The NotificationChannel created in onCreate and the PlayerNotificationManager builder must
     * use this same id, so that the notification is posted to that channel.
     */
    private final String NOTIFICATION_CHANNEL_ID = "9163";
    public static int logoResourceId;
    private NotificationManager notificationManager;
    /**
     * Set at the end of prepareNewPlayer and read by the content title and text callbacks. The
     * notification therefore describes the most recently prepared job, even before its player has
     * been promoted to current.
     */
    private PlaybackJob latestJob;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate is the only place that assigns this field. The guard keeps an existing manager
        // if one is already set.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // Notification channels exist only from API 26. On older versions this step is skipped and
        // no channel is created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "ČT sport", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Must run before any prepareNewPlayer or setNextPlayerToCurrent call, because both of
        // them dereference playerNotificationManager.
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system recreates the service after killing it. The start intent itself is
        // not read.
        return Service.START_STICKY;
    }

    // Binder given to clients
    private final IBinder mBinder = new LocalBinder();

    /**
     * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the outer instance directly, because clients live in the same process.
         */
        public AudioPlayerService getService() {
            // Return this service instance so clients can call public methods
            return AudioPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    /**
     * method for clients
     */
    public ExoPlayer getCurrentPlayer() {
        // Null until setNextPlayerToCurrent runs, and null again after finishCurrentPlayer or
        // releasePlayer.
        return currentPlayer;
    }

    /**
     * Set by prepareNewPlayer and cleared either when it is promoted or when destroyNextPlayer
     * runs.
     */
    public ExoPlayer getNextPlayer() {
        return nextPlayer;
    }

    /**
     * Two-slot model: nextPlayer holds the player being prepared and currentPlayer holds the one
     * attached to the notification. setNextPlayerToCurrent moves a player from the first slot to
     * the second.
     */
    private ExoPlayer currentPlayer;
    private ExoPlayer nextPlayer;
    private PlayerNotificationManager playerNotificationManager;

    public void showNotification() {
        // The id 99 given here is the notificationId that onNotificationPosted later passes to
        // startForeground.
        PlayerNotificationManager.Builder builder = new PlayerNotificationManager.Builder(this, 99, NOTIFICATION_CHANNEL_ID)
                .setNotificationListener(new PlayerNotificationManager.NotificationListener() {
                                             @Override
                                             public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                                                 // From Tiramisu on, the three-argument overload
                                                 // declares the media playback foreground service
                                                 // type explicitly.
                                                 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                                     startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                                                 } else {
                                                     startForeground(notificationId, notification);
                                                 }
                                             }

                                             @Override
                                             public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                                                 // Removes the notification and leaves the foreground
                                                 // state. The service keeps running as long as it is
                                                 // bound or started.
                                                 stopForeground(true);
                                             }
                                         }
                )
                .setMediaDescriptionAdapter(this)
                .setSmallIconResourceId(cz.calvotia.ct.playerlib2.R.drawable.logo_notification)
                .setChannelNameResourceId(cz.calvotia.ct.playerlib2.R.string.app_name)
                .setCustomActionReceiver(this)
                .setRewindActionIconResourceId(cz.calvotia.ct.playerlib2.R.drawable.player_10_sec_ago)
                .setFastForwardActionIconResourceId(cz.calvotia.ct.playerlib2.R.drawable.player_10_sec_front)
                .setNextActionIconResourceId(androidx.mediarouter.R.drawable.ic_dialog_close_dark)
                .setStopActionIconResourceId(androidx.mediarouter.R.drawable.ic_dialog_close_dark)
                .setPauseActionIconResourceId(androidx.mediarouter.R.drawable.ic_media_pause_dark)
                .setPlayActionIconResourceId(androidx.mediarouter.R.drawable.ic_media_play_dark)
                .setChannelImportance(NotificationManager.IMPORTANCE_LOW);
        // No player is attached yet, so nothing is posted until setNextPlayerToCurrent supplies
        // one.
        playerNotificationManager = builder.build();
        playerNotificationManager.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // Initial action set: only stop is enabled. prepareNewPlayer replaces these flags for each
        // job.
        playerNotificationManager.setUseFastForwardAction(false);
        playerNotificationManager.setUseRewindAction(false);
        playerNotificationManager.setUsePlayPauseActions(false);
        playerNotificationManager.setUseStopAction(true);
        playerNotificationManager.setUsePreviousAction(false);
        playerNotificationManager.setUsePreviousAction(false);
        playerNotificationManager.setUseNextAction(false);
    }


    public MediaSource prepareNewPlayer(PlaybackJob latestJob, String licenseUrl, Boolean useL3) throws Exception {
        MediaSource mediaSource = null;
        DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "APP"));
        // The order of the checks matters. An http DASH URL would also pass the HLS test, so DASH
        // has to be tested first.
        if (latestJob.url.endsWith(".mpd") || latestJob.url.contains("dash")) {
            DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSource), dataSource);
            // A new provider, and with it a new DRM session manager, is built for every DASH job,
            // using that job's license URL and L3 flag.
            CtDrmSessionManagerProvider drmSessionManagerProvider = new CtDrmSessionManagerProvider(licenseUrl, useL3);
            dashMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
            // Seek increments of 10000 ms match the ten-second rewind and fast-forward icons set
            // in showNotification.
            nextPlayer = new ExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setSeekBackIncrementMs(10000).setSeekForwardIncrementMs(10000).build();
            // The handler runs on the player's application looper, so DRM events reach the
            // analytics collector on that player's thread.
            Handler mainHandler = new Handler(nextPlayer.getApplicationLooper());
            mediaSource = dashMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(latestJob.url)));
            mediaSource.addDrmEventListener(mainHandler, nextPlayer.getAnalyticsCollector());
        } else if (latestJob.url.startsWith("http") && !latestJob.url.endsWith(".mp3")) {
            nextPlayer = new ExoPlayer.Builder(this).setSeekBackIncrementMs(10000).setSeekForwardIncrementMs(10000).build();
            mediaSource = new HlsMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(Uri.parse(latestJob.url)));
        } else {
            nextPlayer = new ExoPlayer.Builder(this).setSeekBackIncrementMs(10000).setSeekForwardIncrementMs(10000).build();
            mediaSource = new ProgressiveMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(Uri.parse(latestJob.url)));
        }

        // For live jobs only the next action is shown. For other jobs, play/pause, fast-forward,
        // rewind and stop are shown and next is hidden. For example, live=true gives a
        // notification with only next.
        playerNotificationManager.setUsePlayPauseActions(!latestJob.live);
        playerNotificationManager.setUseFastForwardAction(!latestJob.live);
        playerNotificationManager.setUseRewindAction(!latestJob.live);
        playerNotificationManager.setUseStopAction(!latestJob.live);
        playerNotificationManager.setUseNextAction(latestJob.live);
        playerNotificationManager.setUseNextActionInCompactView(true);

        // Stored after the player has been built. If an exception is thrown above, latestJob still
        // holds the previous job.
        this.latestJob = latestJob;

        return mediaSource;
    }

    /**
     * nextPlayer is expected to have been set by prepareNewPlayer. If it is null, currentPlayer
     * becomes null and the notification is detached from any player.
     */
    public void setNextPlayerToCurrent() {
        currentPlayer = nextPlayer;
        nextPlayer = null;
        playerNotificationManager.setPlayer(currentPlayer);
    }


    /**
     * Clears the reference and detaches the notification. release() is not called on the player
     * here.
     */
    public void finishCurrentPlayer(boolean releasePlayer) {

        Timber.d("finishCurrentPlayer requested");
        currentPlayer = null;
        playerNotificationManager.setPlayer(currentPlayer);
    }

    /**
     * Releases the stored DRM object and nulls the field, so the same instance is never released
     * twice.
     */
    private void releaseMediaDrm() {
        if (mediaDrm != null) {
            mediaDrm.release();
            mediaDrm = null;
        }
    }

    /**
     * Returns the same DefaultDrmSessionManager for every MediaItem, so all items of a source
     * share one manager.
     */
    class CtDrmSessionManagerProvider implements DrmSessionManagerProvider {


        private final DefaultDrmSessionManager manager;

        public CtDrmSessionManagerProvider(String licenseUrl, Boolean useL3) {
            manager = buildDrmSessionManagerV18(licenseUrl, useL3);
        }

        @Override
        public DrmSessionManager get(MediaItem mediaItem) {
            return manager;
        }

        /**
         * The lambda is the media DRM provider that the manager calls whenever it needs a DRM
         * object. Each call first releases the object held in the service field, so the field
         * holds at most one instance at a time.
         */
        private DefaultDrmSessionManager buildDrmSessionManagerV18(String licenseUrl, Boolean useL3) {
            HttpMediaDrmCallback httpDrmCallback = new HttpMediaDrmCallback(licenseUrl, new DefaultHttpDataSource.Factory());
            // Removes any extra request properties, so license requests carry no additional
            // headers from the callback.
            httpDrmCallback.clearAllKeyRequestProperties();
            DefaultDrmSessionManager manager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, uuid -> {
                try {
                    releaseMediaDrm();

                    mediaDrm = FrameworkMediaDrm.newInstance(uuid);
                    // useL3 is unboxed here, so it must not be null when DRM is actually
                    // requested. When true, the requested security level is lowered to L3.
                    if (useL3) {
                        Log.d("EXOPLAYER", "Setting security level to L3");
                        mediaDrm.setPropertyString("securityLevel", "L3");
                    }
                    return mediaDrm;
                } catch (UnsupportedDrmException e) {
                    // Returns no DRM object when the device does not support the Widevine scheme.
                    return null;
                }
            }).setMultiSession(true).build(httpDrmCallback);
            return manager;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the players before leaving the foreground, which also removes the notification.
        releasePlayer();
        stopForeground(true);
        super.onDestroy();
    }

    private FrameworkMediaDrm mediaDrm;

    /**
     * Detaches the notification first, so that it no longer refers to a player that is about to be
     * released.
     */
    private void releasePlayer() {
        if (currentPlayer != null) {
            playerNotificationManager.setPlayer(null);
            currentPlayer.release();
            currentPlayer = null;
        }
        destroyNextPlayer();
    }

    /**
     * Public, so callers can discard a prepared player that will not be promoted. stop() and
     * clearMediaItems() run before release().
     */
    public void destroyNextPlayer() {
        if (nextPlayer != null) {
            // stop() and clearMediaItems() reset the player state before release.
            nextPlayer.stop();
            nextPlayer.clearMediaItems();
            nextPlayer.release();
            nextPlayer = null;
        }
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        // The job title goes through getNameForChannel, so channel codes show up as display names.
        if (latestJob != null) {
            return getNameForChannel(latestJob.title);
        } else {
            return null;
        }

    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        // Opens the app's own launch activity. FLAG_IMMUTABLE is required for pending intents on
        // newer Android versions.
        Intent activityIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        /* context= */ this,
                        /* requestCode= */ 0,
                        activityIntent,
                        /* flag= */ PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        if (latestJob != null && latestJob.live) {
            // The extra text line appears only for live jobs. Returning null leaves the line out.
            return "Živé vysílání";
        } else {
            return null;
        }
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        // No large icon is supplied, so the notification shows only the small icon.
        return null;
    }

    /**
     * An empty action map and an empty action list together mean no custom actions are offered.
     */
    @Override
    public Map<String, NotificationCompat.Action> createCustomActions(Context context, int instanceId) {
        return new HashMap<>();
    }

    @Override
    public List<String> getCustomActions(Player player) {
        return Collections.emptyList();
    }

    @Override
    public void onCustomAction(Player player, String action, Intent intent) {

    }

    /**
     * A null code gives a fixed default name. The known codes CT1 to CT6 and CT24 map to display
     * names, with CT3 and CT24 sharing one name. Any other string, for example "X", is returned
     * unchanged.
     */
    private String getNameForChannel(String channel) {
        if (channel == null) {
            return "Česká televize";
        }

        switch (channel) {
            case "CT1":
                return "ČT 1";
            case "CT2":
                return "ČT 2";
            case "CT3":
            case "CT24":
                return "ČT 24";
            case "CT4":
                return "ČT Sport";
            case "CT5":
                return "ČT :D";
            case "CT6":
                return "ČT Art";

        }
        return channel;
    }

}
