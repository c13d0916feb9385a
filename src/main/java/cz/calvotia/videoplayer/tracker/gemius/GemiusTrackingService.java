/*
 * Collects playback events for one trackable item into a buffer of records and sends them as one
 * GET hit whose query carries a pipe-separated event string. recordStart must come first: it sets
 * the item, the position provider and a new view number, sends the FIRST record at once, and
 * schedules a main-looper message five minutes out. Pause, seek-start and stop events only buffer
 * a record, while each timecheck, finish or close flushes the buffer. Finish and close then drop
 * the item, so later calls that check it return early. Record offsets are seconds relative to when
 * the previous hit was sent, because every flush resets that baseline.
 */
package cz.calvotia.videoplayer.tracker.gemius;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import timber.log.Timber;

public class GemiusTrackingService  implements Handler.Callback {

    /**
     * Message code of the periodic timecheck; scheduleMessage and clearMessages both use it, so
     * clearMessages can cancel a pending check.
     */
    static final int MSG_WHAT = 1;

    /**
     * Characters the hit string uses as separators (such as | ; = #); custom values have each one
     * replaced by a space, so "a|b;c" becomes "a b c".
     */
    private static final String restrictedCharactersRgxp = "[|*\n\t\r;=/#]";

    /**
     * Read only by recordTimecheck, which divides the value by 1000 to store whole seconds.
     */
    public interface PositionProvider {
        int getCurrentPosition();
    }

    /**
     * formatActionType gives a "$" suffix to most kinds, but none to FIRST, PLAY and TIMECHECK;
     * FIRST and TIMECHECK also change the markers that format adds.
     */
    enum ActionType {
        FIRST, PAUSE, PLAY, COMPLETED, QUIT, BUFFERING, STOPPED, SEEK, TIMECHECK
    };

    /**
     * One buffered event: where its segment started in package seconds, the material position in
     * seconds, and the segment's length in seconds.
     */
    public static class GemiusTrackRecord {

        ActionType type;
        long actionOffset;
        long materiealOffset;
        Integer timeCheckViewId;
        long actionDuration;
        boolean continuingTimeCheck = false;

        public GemiusTrackRecord(ActionType type, long actionOffset, long materiealOffset, long actionDuration, boolean continuingTimeCheck, Integer timeCheckViewId) {
            this.type = type;
            this.actionOffset = actionOffset;
            this.materiealOffset = materiealOffset;
            this.timeCheckViewId = timeCheckViewId;
            this.actionDuration = actionDuration;
            this.continuingTimeCheck = continuingTimeCheck;
        }

        public GemiusTrackRecord(ActionType type, long actionOffset, long materiealOffset, long actionDuration) {
            this(type, actionOffset, materiealOffset, actionDuration, false, null);
        }

        /**
         * Builds "actionOffset;materialOffset;duration", then "#viewId" for a timecheck or a
         * record that follows one, "!f" for FIRST, "^p" for records that are neither FIRST nor
         * continuing a timecheck, then the action suffix. For example, a PAUSE at offset 12,
         * material 30 and duration 5 that is not continuing gives "12;30;5^p$p".
         */
        public String format() {
            final boolean isTimecheck = ActionType.TIMECHECK.equals(type);
            return String.format("%s;%s;%s%s%s%s%s", actionOffset, materiealOffset
                    , actionDuration
                    , (isTimecheck || continuingTimeCheck ? "#" + timeCheckViewId : "")
                    , (ActionType.FIRST.equals(type) ? "!f" : "")
                    , (!ActionType.FIRST.equals(type) && !continuingTimeCheck ? "^p" : "")
                    , formatActionType());
        }

        /**
         * FIRST, PLAY and TIMECHECK have no case, so they fall through to the empty string.
         */
        private String formatActionType() {

            switch (type) {
                case PAUSE:
                    return "$p";
                case STOPPED:
                    return "$s";
                case QUIT:
                    return "$q";
                case BUFFERING:
                    return "$b";
                case SEEK:
                    return "$r";
                case COMPLETED:
                    return "$c";
            }
            return "";
        }
    }

    /**
     * When false, hits are still built and logged but not sent; sendAndClearBuffer checks this
     * flag.
     */
    public boolean enabled = false;

    private Random rnd = new Random();

    private PositionProvider positionProvider;

    /**
     * True from a timecheck until the next pause, seek start, stop, finish or close; each record
     * copies it, which adds the view id and drops "^p".
     */
    private boolean continuingTimeCheck = false;

    /**
     * Records waiting for the next flush; each recordStart and each flush replaces the list with a
     * new one.
     */
    private List<GemiusTrackRecord> buffer;

    /**
     * Package second at which the current, not yet recorded segment began; each event moves it to
     * now and each flush sets it back to 0.
     */
    private long lastPackageTime;

    /**
     * Material position in seconds where the current segment began; integer division of
     * milliseconds means 59999 gives 59.
     */
    private long materialTime;

    // time in seconds
    private long packageStarted;

    /**
     * Raised on each recordStart that has a tracking setup, so the first tracked view is 1; it is
     * written after "#" in timecheck records.
     */
    private int viewId = 0;

    /**
     * Bound to the main looper with this service as its callback, so handleMessage and the
     * timechecks run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper(), this);

    private GemiusTrackablePlaybackItem currentVideoItem = null;

    private DeviceInfoProvider deviceInfoProvider;

    private OkHttpClient okHttpClient;

    public GemiusTrackingService(DeviceInfoProvider deviceInfoProvider, OkHttpClient okHttpClient) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.okHttpClient = okHttpClient;
    }

    /**
     * Cancels any pending timecheck first, so starting a new item does not leave the old timer
     * running. An item without a setup returns before any state changes, which leaves the previous
     * item's state in place but with no timer. Otherwise it schedules the timer, starts a fresh
     * buffer and package clock, and sends FIRST at offsets 0.
     */
    public void recordStart(GemiusTrackablePlaybackItem videoItem, final PositionProvider positionProvider) {

        clearMessages();
        if (videoItem.getGemiusTrackingSetup() == null) {
            Timber.w("recordStart(): item has no gemius tracking, we will not start tracking");
            return;
        }
        scheduleMessage();

        viewId++;
        currentVideoItem = videoItem;
        this.positionProvider = positionProvider;
        continuingTimeCheck = false;
        materialTime = 0;
        resetPackageTime();
        buffer = new ArrayList<>();
        Timber.d("start %s, %s", lastPackageTime, materialTime);
        addToBuffer(new GemiusTrackRecord(ActionType.FIRST, lastPackageTime, materialTime, 0));
        sendAndClearBuffer();
    }

    /**
     * Marks now, in epoch seconds, as the start of a new package; every offset in the next hit is
     * relative to it.
     */
    private void resetPackageTime(){
        packageStarted = new Date().getTime() / 1000;
        lastPackageTime = 0;
    }

    /**
     * Whole seconds since the package started; because of truncation, events less than a second
     * apart can get a duration of 0.
     */
    private long getCurrentPackageTime(){
        long currentTime = new Date().getTime() / 1000;
        return currentTime - packageStarted;
    }

    /**
     * Closes the segment from lastPackageTime to now as a PAUSE record, then starts the next
     * segment at the paused position; nothing is sent until a flush.
     */
    public void recordPaused(int position) {
        Timber.d(String.format("paused %s, %s", lastPackageTime, materialTime));
        if (currentVideoItem == null) {
            Timber.w("no video object when trying to track");
            return;
        }
        final long currentPackageTime = getCurrentPackageTime();
        long duration = currentPackageTime - lastPackageTime;
        addToBuffer(new GemiusTrackRecord(ActionType.PAUSE, lastPackageTime, materialTime, duration, continuingTimeCheck, viewId));
        materialTime = position / 1000;
        lastPackageTime = currentPackageTime;
        continuingTimeCheck = false;
    }

    /**
     * Only moves the segment start to now, so paused time is left out of the next record's
     * duration; it adds no record and does not check for an item.
     */
    public void recordResumePlaying() {
        Timber.d(String.format("resume %s, %s", lastPackageTime, materialTime));
        lastPackageTime = getCurrentPackageTime();
    }

    /**
     * Like resume, it starts a new segment at now and at the new position, without adding a
     * record.
     */
    public void recordSeekFinished(int position) {
        Timber.d(String.format("seek end %s, %s", lastPackageTime, materialTime));
        lastPackageTime = getCurrentPackageTime();
        materialTime = position / 1000;
    }

    /**
     * Records the segment played before the seek as SEEK; the position argument becomes the
     * material start of the next segment.
     */
    public void recordSeekStart(int position) {
        Timber.d(String.format("seek start %s, %s", lastPackageTime, materialTime));
        if (currentVideoItem == null) {
            Timber.w("no video object when trying to track");
            return;
        }
        final long currentPackageTime = getCurrentPackageTime();
        long duration = currentPackageTime - lastPackageTime;
        addToBuffer(new GemiusTrackRecord(ActionType.SEEK, lastPackageTime, materialTime, duration, continuingTimeCheck, viewId));
        materialTime = position / 1000;
        lastPackageTime = currentPackageTime;
        continuingTimeCheck = false;
    }

    /**
     * Adds COMPLETED, sends the whole buffer, then clears the item and the timer, which ends the
     * session.
     */
    public void recordFinished(int position) {
        Timber.d(String.format("finished %s, %s", lastPackageTime, materialTime));
        if (currentVideoItem == null) {
            Timber.w("no video object when trying to track");
            return;
        }
        final long currentPackageTime = getCurrentPackageTime();
        long duration = currentPackageTime - lastPackageTime;
        addToBuffer(new GemiusTrackRecord(ActionType.COMPLETED, lastPackageTime, materialTime, duration, continuingTimeCheck, viewId));
        materialTime = position / 1000;
        lastPackageTime = currentPackageTime;
        continuingTimeCheck = false;
        sendAndClearBuffer();
        clear();
    }

    /**
     * Same steps as recordFinished, but with a QUIT record.
     */
    public void recordClosed(int position) {
        Timber.d(String.format("closed %s, %s", lastPackageTime, materialTime));
        if (currentVideoItem == null) {
            Timber.w("no video object when trying to track");
            return;
        }
        final long currentPackageTime = getCurrentPackageTime();
        long duration = currentPackageTime - lastPackageTime;
        addToBuffer(new GemiusTrackRecord(ActionType.QUIT, lastPackageTime, materialTime, duration, continuingTimeCheck, viewId));
        materialTime = position / 1000;
        lastPackageTime = currentPackageTime;
        continuingTimeCheck = false;
        sendAndClearBuffer();
        clear();
    }

    /**
     * Adds STOPPED and resets the material position to 0, without sending.
     */
    public void recordStopped() {
        Timber.d(String.format("stop %s, %s", lastPackageTime, materialTime));
        if (currentVideoItem == null) {
            Timber.w("no video object when trying to track");
            return;
        }
        final long currentPackageTime = getCurrentPackageTime();
        long duration = currentPackageTime - lastPackageTime;
        addToBuffer(new GemiusTrackRecord(ActionType.STOPPED, lastPackageTime, materialTime, duration, continuingTimeCheck, viewId));
        materialTime = 0;
        lastPackageTime = currentPackageTime;
        continuingTimeCheck = false;
    }

    /**
     * Runs from handleMessage every five minutes. It records the segment as TIMECHECK, reads the
     * live position, flushes, marks later records as continuing, and reschedules itself. For
     * example, if the last event was at package second 40 and the check fires at 340, the record's
     * duration is 300.
     */
    public void recordTimecheck() {
        Timber.d("timecheck");
        if (currentVideoItem == null) {
            Timber.w("no video object when trying to track");
            return;
        }
        final long currentPackageTime = getCurrentPackageTime();
        long duration = currentPackageTime - lastPackageTime;
        addToBuffer(new GemiusTrackRecord(ActionType.TIMECHECK, lastPackageTime, materialTime, duration, continuingTimeCheck, viewId));
        lastPackageTime = currentPackageTime;
        materialTime = positionProvider.getCurrentPosition() / 1000;
        sendAndClearBuffer();
        continuingTimeCheck = true;
        scheduleMessage();
    }

    /**
     * Leaves the buffer and the times as they are; the next recordStart replaces them.
     */
    private void clear() {
        currentVideoItem = null;
        positionProvider = null;
        continuingTimeCheck = false;
        clearMessages();
    }

    public boolean isTracking() {
        return currentVideoItem != null;
    }

    /**
     * For tree "t", material "m", total 120, no custom items and one FIRST record, the result is
     * "v=6|t|m|120|||0|0;0;0!f".
     */
    private String buildSarg(GemiusTrackablePlaybackItem item, List<GemiusTrackRecord> buffer) {

        final StringBuilder sb = new StringBuilder(String.format("v=6|%s|%s|%s|%s"
                , item.getGemiusTrackingSetup().getTreeId()
                , item.getGemiusTrackingSetup().getMaterialIdentifier()
                , item.getGemiusTrackingSetup().getTotalTimeSec()
                , formatCustomPackage(item.getGemiusTrackingSetup())));
        sb.append("||");
        appendTrackingInfo(sb, buffer);
        Timber.d(String.format("sarg before urlencoding: %s", sb));
        return sb.toString();
    }

    /**
     * Copies the setup's items into an insertion-ordered map with their values cleaned, then joins
     * them as "key=value;" pairs, so {os: "a;b"} gives "os=a b;". Keys are not cleaned, and a null
     * or empty map gives "".
     */
    private String formatCustomPackage(GemiusTrackingSetup setup) {
        final LinkedHashMap<String, String> items = new LinkedHashMap<>();
        final Map<String, String> srcItems = setup.getCustomPackageItems(deviceInfoProvider);
        if (srcItems != null) {
            for (String s : srcItems.keySet()) {
                items.put(s, removeRestrictedCharacters(srcItems.get(s)));
            }
        }
        if (items.size() > 0) {
            StringBuilder sb = new StringBuilder();
            final Iterator<String> iter = items.keySet()
                    .iterator();
            while (iter.hasNext()) {
                final String key = iter.next();
                sb.append(key);
                sb.append("=");
                sb.append(items.get(key));
                sb.append(";");
            }
            return sb.toString();

        } else {
            return "";
        }
    }

    private String removeRestrictedCharacters(String s) {
        return s.replaceAll(restrictedCharactersRgxp, " ");
    }

    /**
     * Starts with lastPackageTime, which callers set to the current package time just before
     * flushing, so it equals the package length (0 for the FIRST hit).
     */
    private void appendTrackingInfo(StringBuilder sb, List<GemiusTrackRecord> buffer) {
        sb.append(lastPackageTime);
        for (GemiusTrackRecord record : buffer) {
            sb.append("|");
            sb.append(record.format());
        }
    }

    /**
     * Adds a random "_N" path segment (N from 0 to 99999) and "redot.gif" to the collector base,
     * then the query; Uri.Builder percent-encodes sarg. tz is the negated current UTC offset in
     * minutes, so UTC+2 gives -120, and screen turns "1080,1920" into "1080x1920".
     */
    private Uri buildHitUrl(String sarg) {

        String rndstr = "" + rnd.nextInt(100000);
        String screen = deviceInfoProvider.getScreenSizeAsStringSeparatedByComma().replace(",", "x");
        TimeZone tz = TimeZone.getDefault();
        int minusTimezoneOffset = -tz.getOffset(new Date().getTime()) / 1000 / 60;

        final Uri.Builder uriBuilder = Uri.parse(currentVideoItem.getGemiusTrackingSetup().getHitcollector())
                .buildUpon()
                .appendPath("_" + rndstr)
                .appendPath("redot.gif")
                .appendQueryParameter("id", currentVideoItem.getGemiusTrackingSetup().getId())
                .appendQueryParameter("sargencoding", "utf-8")
                .appendQueryParameter("sarg", sarg)
                .appendQueryParameter("fr", "1")
                .appendQueryParameter("tz", "" + minusTimezoneOffset)
                .appendQueryParameter("screen", screen)
                .appendQueryParameter("col", "32");

        return uriBuilder.build();
    }

    private void addToBuffer(GemiusTrackRecord rec) {
        buffer.add(rec);
    }

    /**
     * The URL must be built before resetPackageTime and the new list, because it reads the header
     * time and the buffer. It needs currentVideoItem to be set, which every caller has either
     * checked or just assigned.
     */
    private void sendAndClearBuffer(){
        final Uri hitUrl = buildHitUrl(buildSarg(currentVideoItem, buffer));
        Timber.i("Complete gemius hit url: %s", hitUrl);
        if (enabled){
            sendHit(hitUrl);
        }

        resetPackageTime();
        buffer = new ArrayList<>();
    }

    /**
     * OkHttp sends the request asynchronously, and the result is only logged: a failed hit is not
     * retried, and its records have already left the buffer. Closing the body releases the
     * connection.
     */
    private void sendHit(final Uri hitUrl) {
        final Request request = new Request.Builder()
                .get()
                .url(hitUrl.toString())
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                Timber.e(String.format("gemius hit failed, req: %s, exc: %s", req, e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Timber.i(String.format("gemius hit ok"));
                response.body().close();
            }
        });

    }

    /**
     * If tracking ended in the meantime, nothing is recorded and no message is rescheduled, so the
     * timer chain stops; returning true marks the message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Timber.d("handleMessage");
        if (isTracking()){
            recordTimecheck();
        }
        return true;
    }

    /**
     * The delay is 1000 * 60 * 5 = 300000 ms, i.e. five minutes.
     */
    private void scheduleMessage(){
        handler.sendMessageDelayed(handler.obtainMessage(MSG_WHAT), 1000 * 60 * 5);
    }

    private void clearMessages(){
        handler.removeMessages(MSG_WHAT);
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public void setDeviceInfoProvider(DeviceInfoProvider deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }
}
