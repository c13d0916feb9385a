/*
 * Turns player callbacks into Google Analytics event hits, each carrying a category, an action and
 * the item's getTitleAnalytics() label. onTrackerEvent picks an action for each discrete playback
 * event. onPlaybackProgressEvent sends a 10‑second timer for live streams and 25/50/75% milestones
 * for other items. Both routes go through trackEvent, which builds and sends the hit. The quartile
 * flags and quartileItem persist between progress calls, so each milestone is sent once per item.
 * While analyticsTracker is null nothing is sent and every callback logs a warning.
 */
package cz.calvotia.ct.videoplayer.tracker;

import com.google.android.gms.analytics.HitBuilders;

import cz.calvotia.ct.videoplayer.playback.CtMultiQualityUrlStreamPlaybackItem;
import cz.calvotia.ct.videoplayer.playback.CtUrlStreamPlaybackItem;
import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.item.VastPlaybackItem;
import cz.calvotia.videoplayer.playback.state.PlaybackIndex;
import cz.calvotia.videoplayer.playback.state.PlaybackMetadata;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.event.MediaPlayerError;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.tracker.IGATracker;
import cz.calvotia.videoplayer.tracker.Tracker;
import cz.calvotia.videoplayer.tracker.TrackerListener;

import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class GoogleAnalyticsTracker implements Tracker, TrackerListener, IGATracker {


    public static final String EVENT_CATEGORY_AD = "Upoutavka";
    public static final String EVENT_CATEGORY_VIDEO = "Video";
    public static final String EVENT_ACTION_PLAY = "Prehrat";
    public static final String EVENT_ACTION_SHOW = "Spusteni";
    public static final String EVENT_ACTION_HIDE = "Dalsi";
    public static final String EVENT_ACTION_EXIT = "Odejit";
    public static final String EVENT_ACTION_PAUSE = "Zastavit";
    /**
     * Has the same text as EVENT_ACTION_PLAY, just as PAUSE and STOP share one value, so hits with
     * these actions look identical in the reports.
     */
    public static final String EVENT_ACTION_RESUME = "Prehrat";
    public static final String EVENT_ACTION_STOP = "Zastavit";
    public static final String EVENT_ACTION_SEEKING = "Preskocit";


    public static final String EVENT_ACTION_COMPLETE_25_PCTG = "25%";
    public static final String EVENT_ACTION_COMPLETE_50_PCTG = "50%";
    public static final String EVENT_ACTION_COMPLETE_75_PCTG = "75%";
    public static final String EVENT_ACTION_COMPLETE_100_PCTG = "100%";

    public static final String EVENT_CATEGORY_LIVE = "Zive";

    public static final String EVENT_ACTION_TO_FULLSCREEN = "Na Fullscreen";
    public static final String EVENT_ACTION_FROM_FULLSCREEN = "Z Fullscreenu";


    public static final String EVENT_CATEGORY_VIDEO_TIMER = "Video Timer";
    public static final String EVENT_CATEGORY_LIVE_WINDOW = "Okno zive";

    public static final String EVENT_ACTION_ERR_VIDEO_LOAD = "Nacteno";
    public static final String EVENT_ACTION_ERR_VIDEO_NOT_SUPPORTED = "Video Nepodporovano";



    /**
     * May be null; every sending path checks it before use.
     */
    private final com.google.android.gms.analytics.Tracker analyticsTracker;
    /**
     * Each flag is set once its milestone is reported. The flags are cleared when progress arrives
     * for a different item, so each quartile is sent at most once per item.
     */
    private boolean hit25pctg;
    private boolean hit50pctg;
    private boolean hit75pctg;
    /**
     * Compared by reference with the incoming item; a different object resets the three flags
     * above.
     */
    private PlaybackItemInterface quartileItem;

    public GoogleAnalyticsTracker(com.google.android.gms.analytics.Tracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public boolean tracksPlaybackItem(PlaybackItemInterface pii) {
        // Items of any other type are not handed to this tracker.
        return pii instanceof CtUrlStreamPlaybackItem || pii instanceof VastPlaybackItem || pii instanceof CtMultiQualityUrlStreamPlaybackItem;
    }


    @Override
    public void onTrackerEvent(PlaybackEvent event, PlaybackState state, PlaybackItemInterface pii, PlaybackIndex index, PlaybackMetadata metadata, PlaybackPlaylist playlist) {
        boolean isVastItem = pii instanceof VastPlaybackItem;
        // Every case below keeps this default unless it switches to a live category; a null action
        // at the end means no hit is sent.
        String category = isVastItem ? EVENT_CATEGORY_AD : EVENT_CATEGORY_VIDEO;
        String action = null;
        switch (event.getType()) {
            case INTERUPTED:
                // Live interruptions go under the live window category, while non-live
                // interruptions keep the ad or video category.
                if(pii.isLiveStream()){
                    category = EVENT_CATEGORY_LIVE_WINDOW;
                }
                action = EVENT_ACTION_STOP;
                break;
            case STARTED:
                if(isVastItem){
                    action = EVENT_ACTION_SHOW;
                }else{
                    // Only non-VAST live items move to the live window category; a VAST start is
                    // always reported under the ad category.
                    if(pii.isLiveStream()){
                        category = EVENT_CATEGORY_LIVE_WINDOW;
                    }
                    action = EVENT_ACTION_PLAY;
                }
                break;
            case SEEK_STARTED:
                action = EVENT_ACTION_SEEKING;
                break;
            case FULLSCREEN_ON:
                // Fullscreen changes on live items use EVENT_CATEGORY_LIVE, not the live window
                // category used for start and interruption.
                if(pii.isLiveStream()){
                    category = EVENT_CATEGORY_LIVE;
                }
                action = EVENT_ACTION_TO_FULLSCREEN;
                break;
            case FULLSCREEN_OFF:
                if(pii.isLiveStream()){
                    category = EVENT_CATEGORY_LIVE;
                }
                action = EVENT_ACTION_FROM_FULLSCREEN;
                break;
            case PAUSED:
                action = EVENT_ACTION_PAUSE;
                break;
            case RESUMED:
                action = EVENT_ACTION_PLAY;
                break;
            case STOPPED:
                if(isVastItem){
                    action = EVENT_ACTION_EXIT;
                }else{
                    action = EVENT_ACTION_STOP;
                }
                break;
            case COMPLETED:
                action = EVENT_ACTION_COMPLETE_100_PCTG;
                break;
            case NEXT:
                // NEXT produces a hit only for VAST items; for other items the action stays null.
                if(isVastItem){
                    action = EVENT_ACTION_HIDE;
                }
                break;
            case LOADED://video started to play/buffering
                // Despite the action name, this hit is sent on every LOADED event of a live item,
                // and never for non-live items.
                if(pii.isLiveStream()){
                    action = EVENT_ACTION_ERR_VIDEO_LOAD;
                }
                break;
            case PLAYBACK_FAILED:
                // A failure is reported only when all three conditions hold; any other failure
                // sends nothing.
                if(pii.isLiveStream() && event instanceof MediaPlayerError && ((MediaPlayerError) event).isUnsupportedFormat()){
                    action = EVENT_ACTION_ERR_VIDEO_NOT_SUPPORTED;
                }
                break;


        }

        if (action != null) {
            if (analyticsTracker != null) {
                trackEvent(category, action, pii.getTitleAnalytics());
            }
        }

        // Checked separately from the send, so the warning is logged on every call, even for
        // events that map to no action.
        if(analyticsTracker == null){
            Timber.w("analyticsTracker is null, wrong setup?");
        }
    }

    @Override
    public void onDeviceStatusChangedEvent(DeviceStatusType type, PlaybackJob job, CastDeviceInfo deviceInfo) {
        //not needed
    }

    @Override
    public void onPlaybackProgressEvent(int currentPosition, int totalPosition, PlaybackState state, PlaybackItemInterface pii, PlaybackIndex index, PlaybackPlaylist playlist) {
        String action = null;

        String category = "";

        if(pii.isLiveStream()){

            // The integer division truncates before the float conversion, so the value is always a
            // whole second. For example, 19999 ms gives 19, and 19 % 10 = 9, so no hit is sent.
            // 20500 ms gives 20, 20 % 10 = 0, and "20s" is sent. A position of 0 ms sends "0s",
            // and repeated callbacks within a matching second each send a hit.
            float seconds = currentPosition/1000;
            int pctg = Math.round(seconds)%10;
            int eventTemp = Math.round(seconds);
            category = EVENT_CATEGORY_VIDEO_TIMER;

            //report every 10 seconds
            if(pctg == 0){
                // Locale.ENGLISH keeps the digits ASCII regardless of the device locale.
                action = String.format(Locale.ENGLISH, "%ds", eventTemp);
            }
        }else {
            category = EVENT_CATEGORY_VIDEO;
            // With totalPosition zero the ratio is Infinity for a positive position, so milestones
            // fire on successive calls. At position zero the ratio is NaN and no milestone fires.
            double completePctg = currentPosition / (double) totalPosition;
            if (pii != this.quartileItem) {
                this.quartileItem = pii;
                this.hit25pctg = this.hit50pctg = this.hit75pctg = false;
            }

            // The else‑if chain sends at most one milestone per call. After a seek from 0% to 80%,
            // this call sends 25%, the next sends 50% and the one after sends 75%.
            if (completePctg >= 0.25 && !this.hit25pctg) {
                action = EVENT_ACTION_COMPLETE_25_PCTG;
                this.hit25pctg = true;
            } else if (completePctg >= 0.5 && !this.hit50pctg) {
                action = EVENT_ACTION_COMPLETE_50_PCTG;
                this.hit50pctg = true;
            } else if (completePctg >= 0.75 && !this.hit75pctg) {
                action = EVENT_ACTION_COMPLETE_75_PCTG;
                this.hit75pctg = true;
            }
        }
        //100% is not tracked here, it is raised by the COMPLETED event

        if (action != null) {
            if (analyticsTracker != null) {
                trackEvent(category, action, pii.getTitleAnalytics());
            }
        }
        if(analyticsTracker == null){
            Timber.w("analyticsTracker is null, wrong setup?");
        }
    }


    /**
     * Sends nothing to Analytics; only the warning is logged.
     */
    @Override
    public void trackScreen(String screenName) {
        //ignored
        Timber.w("unable to track screen, wrong call?");
    }


    /**
     * Custom dimension index 1 is set to "PROD" on every hit. The built map is logged at debug
     * level before it is sent.
     */
    @Override
    public void trackEvent(String category, String action, String label) {
        if (analyticsTracker != null) {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setCustomDimension(1, "PROD")
            ;
            Map<String, String> event = builder.build();
            Timber.d("GA_EVENT %s", event);

            analyticsTracker.send(event);
        }

    }

    @Override
    public TrackerListener getTrackerListener() {
        // The same instance serves as both tracker and listener.
        return this;
    }
}
