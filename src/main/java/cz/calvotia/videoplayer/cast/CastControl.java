/*
 * Runs a single process-wide wrapper around the Cast framework; `getInstance` returns null until
 * `initialize` has run. The constructor registers a session listener. `setCurrentListener`
 * installs a cast-state listener that `refreshCastState` re-registers and `unsubscribe` removes.
 * Both `startStream` overloads build Cast metadata and MediaInfo, swap in one remote-client
 * listener, reset the shared `PlaybackState` to idle, and then load. The listener maps remote
 * player states onto that `PlaybackState`, which also receives interruptions when the connection
 * drops.
 */
package cz.calvotia.videoplayer.cast;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.images.WebImage;

import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenTrackableItem;
import cz.calvotia.videoplayer.util.PositionCachable;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CastControl {
    /**
     * The device id and opt-out flag are written under these two metadata keys only by the video
     * overload of `startStream`.
     */
    private static final String MEDIA_METADATA_KEY_DEVICE_ID = "kGCKMetadataNlsKeyDeviceID";
    private static final String MEDIA_METADATA_KEY_OPTOUT_STATE = "kGCKMetadataNlsKeyOptout";
    /**
     * Created by the first `initialize` call; later calls keep the original context and addon.
     */
    private static CastControl instance;

    private CastContext mCastContext;
    private SessionManagerListenerImpl mSessionManagerListener;
    private CastStateListener mCastStateListener;
    private CastSession mCastSession;
    /**
     * The last cast state the state listener acted on; repeated reports of the same state are
     * ignored.
     */
    private int prevState;
    private Context context;
    /**
     * Created once and reused across every load and disconnect; its current state decides whether
     * a PLAYING update means start or resume.
     */
    private PlaybackState ctPlaybackState;
    /**
     * Together with `mMediaListener`, this remembers where the last media listener was added, so
     * the next load can remove it first.
     */
    private RemoteMediaClient mListenedClient;
    private RemoteMediaClient.Listener mMediaListener;

    private CastControl(Context context, PositionCachable addon) {
        ctPlaybackState = PlaybackState.preparingPlayback();
        this.context = context;
        mCastContext = CastContext.getSharedInstance(context);
        mSessionManagerListener = new SessionManagerListenerImpl(addon);
        // This session listener is registered for the lifetime of the instance; nothing here
        // removes it.
        mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
    }
    
    public static void initialize(Context context, PositionCachable addon){
        // Only the first call creates the instance.
        if (instance == null) {
            instance = new CastControl(context, addon);
        }
    }

    public static CastControl getInstance(){
        return instance;
    }

    /**
     * Checks only that Google Play services are available, not whether any cast device is present.
     */
    public static boolean isCastAvailable(Context context){
        return (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS);
    }

    public void refreshCastState(){
        // Does nothing until `setCurrentListener` has created a state listener.
        if(mCastStateListener == null)
            return;
        // The listener is removed only when the shared CastContext has changed; if it is the same
        // object, the listener is added again without being removed.
        if(mCastContext != CastContext.getSharedInstance(context)) {
            mCastContext.removeCastStateListener(mCastStateListener);
        }

        mCastContext = CastContext.getSharedInstance(context);
        mCastContext.addCastStateListener(mCastStateListener);

        // A cached session is kept even if the session manager's current session is a different
        // one.
        if(mCastSession == null) {
            mCastSession = CastContext.getSharedInstance(context).getSessionManager()
                    .getCurrentCastSession();
        }
    }

    /**
     * Removes only the cast-state listener; the session listener and media listener stay
     * registered.
     */
    public void unsubscribe(){
        if(mCastContext != null && mCastStateListener != null){
            mCastContext.removeCastStateListener(mCastStateListener);
        }
    }

    public void tryForceStopCast(){
        // Acts only when a cached session with a remote client exists. Passing true to
        // `endCurrentSession` also asks the receiver to stop casting.
        if(mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
            mCastSession.getRemoteMediaClient().stop();
            mCastContext.getSessionManager().endCurrentSession(true);
        }
    }

    public CastDeviceInfo getDeviceInfo() {
        // Returns null without a cached session or device. Type, device and manufacturer are fixed
        // strings; the other fields come from the CastDevice.
        CastDeviceInfo deviceInfo = null;
        if (mCastSession != null && mCastSession.getCastDevice() != null) {
            CastDevice device = mCastSession.getCastDevice();
            deviceInfo = new CastDeviceInfo();
            deviceInfo.setType("casting");
            deviceInfo.setDevice("chromecast");
            deviceInfo.setDeviceName(device.getFriendlyName());
            deviceInfo.setDeviceId(device.getDeviceId());
            deviceInfo.setDeviceManufacturer("google");
            deviceInfo.setDeviceModel(device.getModelName());
            deviceInfo.setDeviceVersion(device.getDeviceVersion());
        }

        return deviceInfo;
    }

    /**
     * Maps a channel number to a display name. For example, "1" gives "ČT 1", both "3" and "24"
     * give "ČT 24", "7" gives "ČT 7", and input already starting with "ČT" is returned unchanged.
     * `channelNumber` must not be null.
     */
    public String getNameForChannel(String channelNumber){
        if(channelNumber.startsWith("ČT")) {
            return channelNumber;
        } else {
            String name;
            switch (channelNumber){
                case "1":
                    name = "ČT 1";
                    break;
                case "2":
                    name = "ČT 2";
                    break;
                case "24":
                case "3":
                    name = "ČT 24";
                    break;
                case "4":
                    name = "ČT sport";
                    break;
                case "5":
                    name = "ČT :D";
                    break;
                case "6":
                    name = "ČT art";
                    break;
                default:
                    name = "ČT " + channelNumber;
            }

            return name;
        }
    }

    public void setCurrentListener(ICastStateListener listener){
        // The listener passed here receives session callbacks and the connect and disconnect calls
        // below. The new state listener replaces the field that `refreshCastState` and
        // `unsubscribe` work on.
        mSessionManagerListener.setListener(listener);
        mCastStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int state) {
                // Only changes to CONNECTED or NOT_CONNECTED notify the listener; other states
                // such as CONNECTING just update `prevState`.
                if(state != prevState) {
                    prevState = state;
                    if (state == CastState.CONNECTED) {
                        listener.onConnected();
                    } else if (state == CastState.NOT_CONNECTED) {
                        if(mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                            // The interruption is recorded at the last known position before the
                            // listener hears of the disconnect. Milliseconds are divided down to
                            // whole seconds, so 125400 ms becomes 125.
                            ctPlaybackState.interrupt((int) (mCastSession.getRemoteMediaClient().getApproximateStreamPosition() / 1000L), false);
                        }
                        listener.onDisconnected();
                    }
                }
            }
        };
        mCastContext.addCastStateListener(mCastStateListener);
    }

    /**
     * Casts a video item. Everything runs inside the try block, so any exception is printed and
     * swallowed and nothing is loaded.
     */
    public void startStream(PlaybackItemInterface playbackItem, long position, String imagePath, boolean optout, String deviceId, boolean useTimeshift) {
        String optoutString = String.valueOf(optout);
        try {
            // The session is re-read on every load. If none exists, the later
            // `getRemoteMediaClient` call throws and the catch below ends the attempt.
            mCastSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
            MediaMetadata musicMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            // Live items get a channel title: "CT" is removed and the rest is mapped, so "CT24"
            // becomes "24" and then "ČT 24". Other items keep their title unchanged.
            String title = !(playbackItem.isLiveStream()) ? playbackItem.getTitle() : getNameForChannel(playbackItem.getTitle().replace("CT", ""));
            musicMetadata.putString(MediaMetadata.KEY_TITLE, title);
            musicMetadata.putString("mediaType", "video");
            if(playbackItem instanceof NielsenTrackableItem){
                // Measurement metadata is copied key by key as strings, with "title" stored as
                // "nielsenTitle". A key whose value cannot be read is printed and skipped, and the
                // remaining keys are still copied.
                JSONObject json = ((NielsenTrackableItem) playbackItem).getMetadata().toJSONObjectWithLength();
                Iterator<String> keys = json.keys();
                while(keys.hasNext()){
                    String k = keys.next();
                    try {
                        if(k.equals("title")){
                            musicMetadata.putString("nielsenTitle", json.getString(k));
                        } else {
                            musicMetadata.putString(k, json.getString(k));
                        }
                    } catch(JSONException e){
                        e.printStackTrace();
                    }
                }

            }
            musicMetadata.putString(MEDIA_METADATA_KEY_DEVICE_ID, deviceId);
            // The opt-out flag is sent as the string "true" or "false".
            musicMetadata.putString(MEDIA_METADATA_KEY_OPTOUT_STATE, optoutString);
            if(imagePath != null) {
                Uri imageUri = Uri.parse(imagePath);
                musicMetadata.addImage(new WebImage(imageUri));
            }
            // The job supplies both the stream URL and the timeshift flag used for the load
            // options below.
            PlaybackJob playbackJob = playbackItem.createJobInstance(useTimeshift);
            String streaPath = playbackJob.url;
            MediaInfo mediaInfo = new MediaInfo.Builder(streaPath)
                    .setMetadata(musicMetadata)
                    .setStreamType(playbackItem.isLiveStream() ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(streaPath.contains("dash") || streaPath.contains("mpd") ?
                            "application/dash+xml" : "application/x-mpegURL")
                    .build();

            // A listener is added on every load, and the listener from the previous load is
            // removed first.
            replaceMediaListener(mCastSession.getRemoteMediaClient(), new RemoteMediaClient.Listener() {
                @Override
                public void onStatusUpdated() {
                    // The client is read from the `mCastSession` field at callback time, not
                    // captured at load time.
                    RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                    // PAUSED records a pause at the current second, and PLAYING starts if the
                    // state is IDLE and resumes otherwise. IDLE is handled by its idle reason, or
                    // resets to idle when there is no media status. Other player states, such as
                    // buffering, leave the state unchanged.
                    switch(remoteMediaClient.getPlayerState()){
                        case MediaStatus.PLAYER_STATE_PAUSED:
                            ctPlaybackState.pause((int) (remoteMediaClient.getApproximateStreamPosition() / 1000L));
                            break;
                        case MediaStatus.PLAYER_STATE_PLAYING:
                            if(ctPlaybackState.is(PlaybackState.State.IDLE)){
                                ctPlaybackState.start();
                            } else {
                                ctPlaybackState.resume();
                            }
                            break;
                        case MediaStatus.PLAYER_STATE_IDLE:
                            if(remoteMediaClient.getMediaStatus() != null) {
                                int reason = remoteMediaClient.getMediaStatus().getIdleReason();
                                // FINISHED finishes, while CANCELED, INTERRUPTED and ERROR record
                                // an interruption at the current second. Any other reason changes
                                // nothing.
                                switch (reason) {
                                    case MediaStatus.IDLE_REASON_FINISHED:
                                        ctPlaybackState.finish();
                                        break;
                                    case MediaStatus.IDLE_REASON_CANCELED:
                                    case MediaStatus.IDLE_REASON_INTERRUPTED:
                                    case MediaStatus.IDLE_REASON_ERROR:
                                        ctPlaybackState.interrupt((int) (remoteMediaClient.getApproximateStreamPosition() / 1000L), false);
                                        break;
                                }
                            } else {
                                ctPlaybackState.idle();
                            }
                            break;
                    }

                    Log.d("CAST", ctPlaybackState.toString());
                }
                @Override
                public void onAdBreakStatusUpdated() {}
                @Override
                public void onMetadataUpdated() {}
                @Override
                public void onPreloadStatusUpdated() {}
                @Override
                public void onQueueStatusUpdated() {}
                @Override
                public void onSendingRemoteMediaRequest() {}
            });
            // Resetting to idle before the load makes the first PLAYING update call `start` rather
            // than `resume`.
            ctPlaybackState.idle();
            // Live with a timeshift job sends `{"timeshift":true}` as custom data and no position.
            // Live without timeshift sets the play position to the current wall-clock
            // milliseconds. Other items start at `position`, and the `position` argument is not
            // used for live items.
            MediaLoadOptions loadOptions = playbackItem.isLiveStream() ? (playbackJob.timeshift ?
                        new MediaLoadOptions.Builder().setAutoplay(true).setCustomData(new JSONObject("{\"timeshift\":true}")).build() :
                        new MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(System.currentTimeMillis()).build()) :
                    new MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(position).build();

            // This loads on the client the media listener was just added to.
            mCastSession.getRemoteMediaClient().load(mediaInfo, loadOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts an audio stream. The metadata carries only the title, the media type "audio" and an
     * optional image. The stream is always buffered and no content type is set.
     */
    public void startStream(String streamPath, String title, long position, String imagePath, boolean optout, String deviceId) {
        String optoutString = String.valueOf(optout);
        try {
            mCastSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
            MediaMetadata musicMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            musicMetadata.putString(MediaMetadata.KEY_TITLE, title);
            musicMetadata.putString("mediaType", "audio");
            if(imagePath != null) {
                Uri imageUri = Uri.parse(imagePath);
                musicMetadata.addImage(new WebImage(imageUri));
            }
            MediaInfo mediaInfo = new MediaInfo.Builder(streamPath)
                    .setMetadata(musicMetadata)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .build();

            // Uses the same state mapping as the video overload.
            replaceMediaListener(mCastSession.getRemoteMediaClient(), new RemoteMediaClient.Listener() {
                @Override
                public void onStatusUpdated() {
                    RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                    switch(remoteMediaClient.getPlayerState()){
                        case MediaStatus.PLAYER_STATE_PAUSED:
                            ctPlaybackState.pause((int) (remoteMediaClient.getApproximateStreamPosition() / 1000L));
                            break;
                        case MediaStatus.PLAYER_STATE_PLAYING:
                            if(ctPlaybackState.is(PlaybackState.State.IDLE)){
                                ctPlaybackState.start();
                            } else {
                                ctPlaybackState.resume();
                            }
                            break;
                        case MediaStatus.PLAYER_STATE_IDLE:
                            if(remoteMediaClient.getMediaStatus() != null) {
                                int reason = remoteMediaClient.getMediaStatus().getIdleReason();
                                switch (reason) {
                                    case MediaStatus.IDLE_REASON_FINISHED:
                                        ctPlaybackState.finish();
                                        break;
                                    case MediaStatus.IDLE_REASON_CANCELED:
                                    case MediaStatus.IDLE_REASON_INTERRUPTED:
                                    case MediaStatus.IDLE_REASON_ERROR:
                                        ctPlaybackState.interrupt((int) (remoteMediaClient.getApproximateStreamPosition() / 1000L), false);
                                        break;
                                }
                            } else {
                                ctPlaybackState.idle();
                            }
                            break;
                    }

                    Log.d("CAST", ctPlaybackState.toString());
                }

                @Override
                public void onAdBreakStatusUpdated() {}
                @Override
                public void onMetadataUpdated() {}
                @Override
                public void onPreloadStatusUpdated() {}
                @Override
                public void onQueueStatusUpdated() {}
                @Override
                public void onSendingRemoteMediaRequest() {}
            });
            // Uses the same idle reset before loading, so the first PLAYING update counts as a
            // start.
            ctPlaybackState.idle();
            mCastSession.getRemoteMediaClient().load(mediaInfo, new MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(position)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the current session from the context rather than the cached one and only stops
     * playback; unlike the no-argument version, it does not end the session. A null anywhere in
     * the chain throws and is swallowed.
     */
    public void tryForceStopCast(Context context){
        try {
            CastContext.getSharedInstance(context).getSessionManager()
                    .getCurrentCastSession().getRemoteMediaClient().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the session manager exists and has a current cast session.
     */
    public boolean hasAnySession(Context context) {
        return CastContext.getSharedInstance(context).getSessionManager() != null &&
                CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession() != null;
    }

    /**
     * Keeps at most one media listener registered across loads. The previous listener is removed
     * from the client it was added to, which may differ from the new one.
     */
    private void replaceMediaListener(RemoteMediaClient client, RemoteMediaClient.Listener listener) {
        if (mListenedClient != null && mMediaListener != null) {
            mListenedClient.removeListener(mMediaListener);
        }
        mListenedClient = client;
        mMediaListener = listener;
        client.addListener(listener);
    }
}
