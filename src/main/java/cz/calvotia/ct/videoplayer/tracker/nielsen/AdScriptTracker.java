/*
 * Reports playback of NielsenTrackableItem items to an AdScript collector. The constructor creates
 * the collector, runs an AdScriptRunnable on a new thread and opens a session. A STARTED event
 * clears all milestone state and sends START. Progress callbacks are ignored until that first
 * STARTED; after it they send PROGRESS1 once a second has played and, for non-live items, the
 * three quartiles. COMPLETED sends COMPLETE only if the last recorded progress position lies
 * within 1000 of the metadata length. Exceptions from either callback are printed and swallowed.
 */
package cz.calvotia.ct.videoplayer.tracker.nielsen;

import android.app.Activity;
import android.util.Log;

import com.ralsaro.adscriptapiclient.AdScriptCollector;
import com.ralsaro.adscriptapiclient.AdScriptDataObject;
import com.ralsaro.adscriptapiclient.AdScriptEventEnum;
import com.ralsaro.adscriptapiclient.AdScriptRunnable;

import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.state.PlaybackIndex;
import cz.calvotia.videoplayer.playback.state.PlaybackMetadata;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.tracker.Tracker;
import cz.calvotia.videoplayer.tracker.TrackerListener;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenTrackableItem;

public class AdScriptTracker implements Tracker, TrackerListener {



    private final AdScriptCollector adScriptCollector;


    /**
     * Milestone flags, each set once its push is sent; reset() clears them on every STARTED.
     */
    private boolean hit1Q;
    private boolean hitMid;
    private boolean hit3Q;
    private boolean started;
    private boolean hit1sec;
    /**
     * Last progress position in ms; only non-live progress updates it. The COMPLETED check reads
     * it.
     */
    private int lastOffset=0;

    /**
     * @param appId AdScript client id
     * @param activity activity used by the AdScript collector
     */
    public AdScriptTracker(String appId, Activity activity) {
        adScriptCollector = new AdScriptCollector(appId);
        // sessionStart is called right after the thread is started, without waiting for the
        // runnable to run.
        new Thread(new AdScriptRunnable(adScriptCollector, activity)).start();

        adScriptCollector.sessionStart();
    }



    @Override
    public boolean tracksPlaybackItem(PlaybackItemInterface pii) {
        return pii instanceof NielsenTrackableItem;
    }

    @Override
    public void onTrackerEvent(PlaybackEvent event, PlaybackState state, PlaybackItemInterface pii, PlaybackIndex index, PlaybackMetadata metadata, PlaybackPlaylist playlist) {
        try {
            if(pii instanceof NielsenTrackableItem){

        // The data object is built for every event type, including ignored ones; a failure here is
        // caught by the outer catch.
        AdScriptDataObject data = ((NielsenTrackableItem)pii).getAdScriptMetadata().toJSONObjectWithLength();

                switch (event.getType()) {
                    case STARTED:
                        // reset() clears started, so started must be set after it.
                        reset();
                        started = true;
                        adScriptCollector.push(AdScriptEventEnum.START, data);
                        break;
                    case COMPLETED:

                        //send complete only when playback reached the end (within 1 second)
                        if(lastOffset + 1000 >= ((NielsenTrackableItem)pii).getAdScriptMetadata().getLength()){
                            adScriptCollector.push(AdScriptEventEnum.COMPLETE, data);
                        }else{
                            Log.d("ADSCRIPT", "Skipping complete for not finalizing position");
                        }
                        break;

                }
            }
        }catch (Exception exe){
            exe.printStackTrace();
        }
    }

    private void reset() {
        hit1Q = false;
        hit3Q = false;
        hitMid = false;
        hit1sec= false;
        started = false;
        lastOffset=0;
    }


    /**
     * needed to raise  progress events
     *
     * @param currentPositionMs
     * @param totalDurationMss
     * @param state
     * @param pii
     * @param index
     * @param playlist
     */
    @Override
    public void onPlaybackProgressEvent(int currentPositionMs, int totalDurationMss, PlaybackState state, PlaybackItemInterface pii, PlaybackIndex index, PlaybackPlaylist playlist) {
        try {
            if(pii instanceof NielsenTrackableItem){
                // Progress that arrives before any STARTED, or between a reset and the flag being
                // set, sends nothing.
                if(started) {//do only when later than started
                    AdScriptDataObject data = ((NielsenTrackableItem) pii).getAdScriptMetadata().toJSONObjectWithLength();

                    if (pii.isLiveStream()) {
                        // Live items get only the one-second PROGRESS1; the quartiles are never
                        // checked.
                        if (currentPositionMs >= 1000 && !hit1sec) {
                            hit1sec = true;
                            adScriptCollector.push(AdScriptEventEnum.PROGRESS1, data);
                        }
                    } else {
                        lastOffset =currentPositionMs;

                        // The call that sends PROGRESS1 skips the quartile check, and the else‑if
                        // chain sends at most one quartile per call. A first progress call at 60%
                        // therefore sends PROGRESS1, then FIRSTQUARTILE and MIDPOINT on the next
                        // two calls.
                        if (currentPositionMs >= 1000&& !hit1sec) {
                            hit1sec = true;
                            adScriptCollector.push(AdScriptEventEnum.PROGRESS1, data);
                        } else {
                            // A zero duration makes the ratio Infinity for a positive position, so
                            // the quartiles then fire on successive calls.
                            double completePctg = currentPositionMs / (double) totalDurationMss;
                            if (completePctg >= 0.25 && !hit1Q) {
                                hit1Q = true;
                                adScriptCollector.push(AdScriptEventEnum.FIRSTQUARTILE, data);
                            } else if (completePctg >= 0.5 && !hitMid) {
                                hitMid = true;
                                adScriptCollector.push(AdScriptEventEnum.MIDPOINT, data);

                            } else if (completePctg >= 0.75 && !hit3Q) {
                                hit3Q = true;
                                adScriptCollector.push(AdScriptEventEnum.THIRDQUARTILE, data);
                            }
                        }
                    }
                }

            }
        }catch (Exception exe){
            exe.printStackTrace();
        }
    }

    @Override
    public void onDeviceStatusChangedEvent(DeviceStatusType type, PlaybackJob job, CastDeviceInfo deviceInfo) {
        //do nothing, needed for interface compatibility

    }

    @Override
    public TrackerListener getTrackerListener() {
        return this;
    }
}
