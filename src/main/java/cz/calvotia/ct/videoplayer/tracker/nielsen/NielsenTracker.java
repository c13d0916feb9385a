/*
 * Drives the Nielsen AppSdk from player callbacks through a small NOT_TRACKING/TRACKING/PAUSED
 * state machine. STARTED rebuilds metadata JSON from the item and calls play with the channel info
 * once per tracker instance. It then loads metadata, loading the main content first when the first
 * item is a VAST ad, and reports the playhead. Pause, failure, interruption, completion and stop
 * call stop or end depending on the item and cast status. Progress callbacks only move the
 * playhead while TRACKING, and updatePlayheadPosition drops repeated values. Cast status changes
 * go to updateOTT; a background thread fills the static opt-out and demographic fields.
 */
package cz.calvotia.ct.videoplayer.tracker.nielsen;

import com.torvetia.app.sdk.AppSdk;

import cz.calvotia.ct.videoplayer.playback.CtVastPlaybackItem;
import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.state.PlaybackIndex;
import cz.calvotia.videoplayer.playback.state.PlaybackMetadata;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.PlayerInfoInterface;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.player.event.PlaybackEventType;
import cz.calvotia.videoplayer.tracker.Tracker;
import cz.calvotia.videoplayer.tracker.TrackerListener;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenContentMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenTrackableItem;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reports playback events, playhead position and cast device status to the Nielsen AppSdk.
 */
public class NielsenTracker implements Tracker, TrackerListener {





    /**
     * Static, so shared by all instances. Written by the fetcher thread started in
     * initTrackingValuesAsync and read through the static providers; they hold null and false
     * until that thread has run.
     */
    public static String demoId;
    public static boolean optout;
    private final NielsenTrackingService nielsenTrackingService;
    private State state = State.NOT_TRACKING;
    private JSONObject channelInfo;
    private JSONObject currentMainMetadataJSONObject;
    private NielsenContentMetadata currentMainMetadata;
    private NielsenMetadata currentMetadata;
    private JSONObject currentMetadataJSONObject;
    private DeviceStatusType currentDeviceStatus = DeviceStatusType.UNKNOWN;
    /**
     * -1 marks "nothing sent yet", so the next playhead update is always passed to the SDK.
     */
    private long lastPlayheadPosition = -1;
    /**
     * Set on the first STARTED and never cleared, so play(channelInfo) is called at most once per
     * instance.
     */
    private boolean calledIntroContentMetadataLoad = false;


    /**
     * Constructs a NielsenTracker using the AppSdk of the given tracking service.
     *
     * @param nielsenTrackingService service providing the AppSdk and its configuration
     * @param playerInfo player information
     */
    public NielsenTracker(NielsenTrackingService nielsenTrackingService, PlayerInfoInterface playerInfo) {
        this.nielsenTrackingService = nielsenTrackingService;
        Timber.d("NielsenTracker creating new tracker instance %s", this);
        //report that no cast is active
        this.onDeviceStatusChangedEvent(DeviceStatusType.FINISHED_CAST, null, null);

    }

    @Override
    public boolean tracksPlaybackItem(PlaybackItemInterface pii) {
        // All three conditions must hold. onTrackerEvent casts the item to NielsenTrackableItem on
        // RESUMED and STARTED, relying on this check.
        return nielsenTrackingService.isValid() && pii instanceof NielsenTrackableItem && ((NielsenTrackableItem) pii).hasMetadata();
    }

    @Override
    public void onTrackerEvent(PlaybackEvent event, PlaybackState state, PlaybackItemInterface pii, PlaybackIndex index, PlaybackMetadata metadata, PlaybackPlaylist playlist) {
        Timber.i("onTrackerEvent: %s %s %s (tracker instance %s)", event.getType(), state, metadata, this);

        AppSdk appsdk = nielsenTrackingService.getAppsdk();
        // Computed once before the switch and used by RESUMED, STARTED and SEEK_FINISHED.
        long playheadPosition = getPlayheadPosition(state, pii);

        switch (event.getType()) {
            case INTERUPTED:
            case PLAYBACK_FAILED:
            case PAUSED:
                //end the session when casting took over, otherwise just stop
                if (event.getType() == PlaybackEventType.INTERUPTED && currentDeviceStatus == DeviceStatusType.GONE_CAST) {
                    appsdk.end();
                } else {
                    appsdk.stop();
                }

                // Cleared so that the next report is sent even when it repeats the last value.
                lastPlayheadPosition = -1;
                this.state = State.PAUSED;

                break;
            case RESUMED:
                // This happens after STOPPED, which clears currentMetadata. The refresh only
                // rebuilds the fields; no loadMetadata call follows here.
                if (currentMainMetadata == null || currentMetadata == null) {
                    Timber.i("onTrackerEvent: no metadata when resuming -> recreate");
                    this.refreshMetadata((NielsenTrackableItem) pii, metadata);
                }

                updatePlayheadPosition(appsdk, playheadPosition);
                this.state = State.TRACKING;
                break;

            case STARTED:
                lastPlayheadPosition = -1;
                //start tracking
                if (this.state != State.NOT_TRACKING) {
                    Timber.e("onTrackerEvent: invalid state when trackind started %s", this.state);
                }
                this.refreshMetadata((NielsenTrackableItem) pii, metadata);



                this.state = State.TRACKING;


                // On the first start of a VAST preroll, the main content metadata is loaded before
                // the ad metadata loaded below. Later starts skip both play and this load.
                if (pii instanceof CtVastPlaybackItem && !calledIntroContentMetadataLoad) {
                    appsdk.play(channelInfo);
                    calledIntroContentMetadataLoad = true;
                    Timber.d("onTrackerEvent/START : track main content first (before preroll)");
                    appsdk.loadMetadata(currentMainMetadataJSONObject);
                } else if (!calledIntroContentMetadataLoad) {
                    appsdk.play(channelInfo);
                    calledIntroContentMetadataLoad = true;

                }

                Timber.d("onTrackerEvent/START : track current content");

                appsdk.loadMetadata(currentMetadataJSONObject);

                updatePlayheadPosition(appsdk, playheadPosition);
                break;
            case COMPLETED:


                //only send stop for ads
                if (pii instanceof CtVastPlaybackItem) {
                    appsdk.stop();
                } else {
                    appsdk.end();
                }

                this.state = State.NOT_TRACKING;
                lastPlayheadPosition = -1;

                break;
            case STOPPED:
                //only send stop for ads
                if (pii instanceof CtVastPlaybackItem) {
                    appsdk.stop();
                } else {
                    appsdk.end();
                }
                // Unlike COMPLETED, this clears the metadata, so a later RESUMED rebuilds it.
                this.currentMetadata = null;
                lastPlayheadPosition = -1;
                this.state = State.NOT_TRACKING;
                break;

            // No SDK call is made; setting PAUSED only stops progress callbacks from moving the
            // playhead until SEEK_FINISHED.
            case SEEK_STARTED:
                this.state = State.PAUSED;
                break;
            case SEEK_FINISHED:
                this.state = State.TRACKING;
                updatePlayheadPosition(appsdk, playheadPosition);

                break;
        }

        Timber.i("onTrackerEvent: finished with state %s, tracker instance %s", this.state, this);

    }

    /**
     * Sends only changed values. Progress at 10200 ms and 10400 ms both round to 10 s for a
     * non-live item, so the second report is skipped.
     */
    private void updatePlayheadPosition(AppSdk appsdk, long playheadPosition) {
        if (lastPlayheadPosition != playheadPosition) {
            appsdk.setPlayheadPosition(playheadPosition);
            lastPlayheadPosition = playheadPosition;
        }
    }

    private void refreshMetadata(NielsenTrackableItem pii, PlaybackMetadata metadata) {
        this.currentMainMetadata = pii.getMainMetadata();
        this.currentMetadata = pii.getMetadata();
        if (this.currentMetadata != null && this.currentMainMetadata != null) {
            // A missing length is taken from the player and converted to seconds, so 125000 ms
            // becomes 125.0. Without a positive player duration it falls back to 0.
            if ((this.currentMetadata.getLength() == null) && metadata.getDurationMs() > 0) {
                Timber.i("refreshMetadata: fix length with value provided by player %s ", metadata.getDurationMs());
                this.currentMetadata.setLength(metadata.getDurationMs() / 1000d);
            } else if (this.currentMetadata.getLength() == null) {
                Timber.w("refreshMetadata: length is null! ");
                this.currentMetadata.setLength(0d);

            }

            currentMetadataJSONObject = this.currentMetadata.toJSONObjectWithLength();
            currentMainMetadataJSONObject = this.currentMainMetadata.toJSONObjectWithLength();

            // The channel info is rebuilt from the service config on each refresh.
            channelInfo = buildChannelInfoJson(nielsenTrackingService.getConfig().getChannelName());
        } else {
            // The JSON fields keep their earlier values, which STARTED then loads.
            Timber.e("refreshMetadata unable to refersh metadata, missing data in iteem %s", pii);
        }
    }

    /**
     * Non-live items report the offset in seconds, so 65400 ms gives 65. Live items without
     * timeshift report the current Unix time in seconds. With timeshift and an offset of 10200000,
     * the position is now minus 600000 ms, converted to seconds, minus 180.
     */
    private long getPlayheadPosition(PlaybackState state, PlaybackItemInterface pii) {
        if(pii.isLiveStream()){
            if(state.isTimeshift()){
                //live stream playhead is reported in seconds
                long now = System.currentTimeMillis();
                //absolute ms time of the position within the 3 hour (10800000 ms) timeshift window
                long beginning = (now - (10800000 - state.getOffset()));
                //minus 3 minutes
                long playheadPosition = Math.round(beginning / 1000d) - 180L;
                return playheadPosition;
            }else{
                long playheadPosition = Math.round(System.currentTimeMillis() / 1000d);
                return playheadPosition;
            }
        }else{
            long playheadPosition = Math.round(state.getOffset() / 1000d);
            return playheadPosition;
        }
    }

    @Override
    public void onPlaybackProgressEvent(int currentPosition, int totalDuration, PlaybackState state, PlaybackItemInterface pii, PlaybackIndex index, PlaybackPlaylist playlist) {
        AppSdk appsdk = nielsenTrackingService.getAppsdk();
        Timber.d("onPlaybackProgressEvent %s", currentPosition);

        if (this.state == State.TRACKING) {

            // Writes the position into the PlaybackState passed in, so getPlayheadPosition reads
            // it as the offset.
            state.setOffset(currentPosition);
            long playheadPosition = this.getPlayheadPosition(state, pii);
            updatePlayheadPosition(appsdk, playheadPosition);
        }
    }

    @Override
    public void onDeviceStatusChangedEvent(DeviceStatusType type, PlaybackJob playbackJob, CastDeviceInfo deviceInfo) {
        //update ott information
        AppSdk appsdk = nielsenTrackingService.getAppsdk();

        // Stored before the SDK call; the INTERUPTED case reads it to choose end over stop.
        currentDeviceStatus = type;
        JSONObject json = buildUpdateOttJson(type, deviceInfo);
        appsdk.updateOTT(json);
    }

    private JSONObject buildUpdateOttJson(DeviceStatusType type, CastDeviceInfo deviceInfo) {
        JSONObject object = new JSONObject();
        try {
            // Only GONE_CAST yields "1"; every other status, including the constructor's
            // FINISHED_CAST, yields "0". Device fields are added only when deviceInfo is non-null.
            object = object.put("ottStatus", type == DeviceStatusType.GONE_CAST ? "1" : "0");
            if (deviceInfo != null) {
                object = object.put("ottType", deviceInfo.getType())  //family-brand of box or stick or computer used
                        .put("ottDevice", deviceInfo.getDevice())  //box or stick, smart led tv, tablet
                        .put("ottDeviceName", deviceInfo.getDeviceName())    //string identifying the hardware
                        .put("ottDeviceID", deviceInfo.getDeviceId())  //string identifying the hardware
                        .put("ottDeviceManufacturer", deviceInfo.getDeviceManufacturer())   //manufacturer
                        .put("ottDeviceModel", deviceInfo.getDeviceModel())  //concrete model
                        .put("ottDeviceVersion", deviceInfo.getDeviceVersion());  //OS version
            }
        } catch (JSONException e) {
            // On failure, the object is returned with whatever keys were put before the exception.
            Timber.e(e, "buildUpdateOttJson ");
        }
        return object;
    }

    private JSONObject buildChannelInfoJson(String channelName) {
        JSONObject object = new JSONObject();
        try {
            object.put("channelName", channelName);
        } catch (JSONException e) {
            Timber.e(e, "buildChannelInfoJson ");

        }
        return object;
    }

    /**
     * fetches opt-out status and demographic id in a background thread
     *
     * @param config
     */
    public void initTrackingValuesAsync(NielsenTrackingService config) {
        // Uses the AppSdk of the service passed here, not necessarily the one held by this
        // instance. Results land in the static fields once the thread runs.
        SdkDevIdAndOptoutStateFetcherThread f = new SdkDevIdAndOptoutStateFetcherThread(config.getAppsdk());
        f.start();
    }


    public static boolean provideOptOutStatus() {
        return optout;
    }

    public static String provideDemographicId() {
        return demoId;
    }

    @Override
    public TrackerListener getTrackerListener() {
        return this;
    }

    private enum State {
        NOT_TRACKING, TRACKING, PAUSED
    }

    private class SdkDevIdAndOptoutStateFetcherThread extends Thread {

        private final AppSdk appSdk;

        public SdkDevIdAndOptoutStateFetcherThread(AppSdk appsdk) {
            this.appSdk = appsdk;
        }

        @Override
        public void run() {
            // With no AppSdk the static values stay unchanged.
            if (appSdk != null) {
                optout = appSdk.getOptOutStatus();
                demoId = appSdk.getDemographicId();
            }
        }
    }


}
