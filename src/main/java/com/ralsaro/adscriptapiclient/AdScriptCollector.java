/*
 * Collects playback events from the host app into a queue and reports its activity to a remote
 * debugger. The constructor records a load timestamp and links a new AdScriptDebugger back to this
 * collector. checkDebugMode asks the debugger to probe once; if the probe succeeds, the debugger
 * schedules this object as a 30 ms timer task. push validates an event, stamps the elapsed time,
 * queues it under a lock, mirrors it to the debugger and then calls collect. collect starts an
 * AdScriptRunnable thread only while isCollectionRunning is still false.
 */
package com.ralsaro.adscriptapiclient;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends TimerTask so the timer created in setupDebuggerChecksTimer can call run; the collector
 * is its own periodic change-detection task.
 */
public final class AdScriptCollector extends TimerTask{

    public float pixelRatio;
    public Boolean doNotTrack;
    public int timezoneOffset;
    public String deviceId;
    public String appName;
    public String appVersion;
    public String estimatedDeviceType;
    public int screenWidth;
    public int screenHeight;
    public int availableWidth;
    public int availableHeight;
    public String activityName;
    public String aid;
    public String implementationId;
    public String clientUserId = "";
    public String sessionId;
    public boolean[] hardwareFeatures = {false, false, false, false, false, false, false, false};
    public AdScriptPlayerState playerState = new AdScriptPlayerState();
    /**
     * Last hash seen for playerState, and likewise for the two hash fields below; because they
     * start at 0, the first timer tick normally reports the current objects.
     */
    private int playerStateHashCode = 0;
    public AdScriptI12n i12n = new AdScriptI12n();
    private int i12nHashCode = 0;
    public AdScriptDataObject contentMetadata = new AdScriptDataObject();
    private int contentMetadataHashCode = 0;
    public Boolean isInitialized = false;
    public Boolean isLoggingEnabled = false;
    public Boolean isCollectionRunning = false;
    public AdScriptLogPrinter logger = new AdScriptLogger();
    /**
     * Pending events in push order. Every access synchronizes on this list, because push may run
     * on a different thread from the one started by collect.
     */
    private final ArrayList<AdScriptEventData> queue = new ArrayList<>();
    /**
     * Milliseconds at construction; it is the "ts" sent by init and the base for the elapsed value
     * v110 stamped in push.
     */
    private final long apiLoadTimestamp;
    private AdScriptDebugger debugger;
    // the debug mode check runs only once per collector
    private boolean isDebugModeChecked = false;

    /**
     * Both constructors link the debugger back to this collector, and check needs that link before
     * it can start the change-detection timer.
     */
    public AdScriptCollector(String implementationId){
        super();
        logger.printLogMessage("Collector instance created");
        this.implementationId = implementationId;
        apiLoadTimestamp = System.currentTimeMillis();
        debugger = new AdScriptDebugger();
        debugger.setCollector(this);
    }

    public AdScriptCollector(String implementationId, String clientUserId){
        super();
        logger.printLogMessage("Collector instance created");
        this.implementationId = implementationId;
        this.clientUserId = clientUserId;
        apiLoadTimestamp = System.currentTimeMillis();
        debugger = new AdScriptDebugger();
        debugger.setCollector(this);
    }

    // PUBLIC METHODS /////////////////////////////////////////////////////////////////////////////
    public void checkDebugMode() {
        // The flag is set before the blocking probe, so later calls never probe again, even if
        // that probe failed.
        if (!isDebugModeChecked) {
            isDebugModeChecked = true;
            debugger.check(); 
        }
    }

    public AdScriptDebugger getDebugger() {
        return debugger;
    }
    
    /**
     * JSON errors are only logged, so collect still starts the collection thread after a failed
     * debugger message.
     */
    public void init(){
        logger.printLogMessage("Collector init invoked");
        isInitialized = true;
        try {
            JSONObject data = new JSONObject();
            data.put("iid", implementationId);
            data.put("ts", this.apiLoadTimestamp);
            debugger.pushMessage("collectorInitialized", data);
        } catch (JSONException e) {
            logger.printLogMessage(e.toString());
        }
        collect();
    }

    public void sessionStart() {
        // Each call makes a new random id and hands it to the debugger, which tags every later
        // message with it.
        sessionId = UUID.randomUUID().toString();
        logger.printLogMessage("Collector session started");
        debugger.setSessionId(sessionId);
    }

    public void push(AdScriptEventEnum eventName, AdScriptDataObject data) throws AdScriptException {
        logger.printLogMessage("Collector push invoked: (" + getEventName(eventName) + ", " + data.toString() + ")");

        // throw exception if required parameters are not set correctly (i.e. assetId or length)
        AdScriptDataObjectValidator validator = new AdScriptDataObjectValidator();
        // Validation runs before data is changed or queued, so invalid data throws
        // AdScriptException with only the log line above as a side effect.
        validator.validate(data); // throws AdScriptException if data are invalid

        // time elapsed since the collector was created
        try {
            // Example: created at 10000 ms and pushed at 13500 ms gives v110 = "3500", stored as a
            // string. The caller's data object itself gains this field.
            data.set("v110", System.currentTimeMillis() - this.apiLoadTimestamp);
        } catch (JSONException e) {
            logger.printLogMessage(e.toString());
        }
        synchronized (queue) {
            queue.add(new AdScriptEventData(eventName, data));
        }

        // Debugger
        JSONArray dbgData = new JSONArray();
        dbgData.put(getEventName(eventName));
        dbgData.put(data.getData());
        dbgData.put(System.currentTimeMillis());
        dbgData.put(contentMetadata.getData());
        dbgData.put(playerState.getData());
        debugger.pushMessage("call push", dbgData);

        // Does nothing more if the collection thread was already started.
        collect();
    }


    // INTERNAL METHODS ///////////////////////////////////////////////////////////////////////////
    public AdScriptEventData firstFromQueue(){
        // Returns the head without removing it, or null when the queue is empty.
        synchronized (queue) {
            if (queue.isEmpty() == false) {
                return queue.get(0);
            }
            return null;
        }
    }

    /**
     * Removing from an empty queue does nothing instead of throwing.
     */
    public void removeFirstFromQueue(){
        synchronized (queue) {
            if (queue.isEmpty() == false) {
                queue.remove(0);
            }
        }
    }

    /**
     * Starts at most one AdScriptRunnable thread, because this class never sets the flag back to
     * false.
     */
    public void collect(){
        if (isCollectionRunning == false) {
            isCollectionRunning = true;
            AdScriptRunnable runnable = new AdScriptRunnable(this);
            new Thread(runnable).start();
        }
    }

    /**
     * Maps the enum to its wire name. Any constant not listed returns null, and a null argument
     * makes the switch throw NullPointerException.
     */
    public String getEventName(AdScriptEventEnum eventName){
        switch (eventName){
            case START:
                return "start";
            case PROGRESS1:
                return "progress1";
            case FIRSTQUARTILE:
                return "firstQuartile";
            case MIDPOINT:
                return "midpoint";
            case THIRDQUARTILE:
                return "thirdQuartile";
            case COMPLETE:
                return "complete";
            case VIEWSTART:
                return "viewStart";
            case VIEWEND:
                return "viewEnd";
            default:
                return null;
        }
    }

    @Override
    public void run() {
        // Runs every 30 ms once scheduled and reports only the fields whose hash differs from the
        // last tick.
        if (this.debugger.isEnabled()) {
            // updated values
            this.checkI12nChange();
            this.checkPlayerStateChange();
            this.checkContentMetadataChange();
        }
    }

    /**
     * Called by the debugger after a successful check; both the first delay and the period are 30
     * ms.
     */
    public void setupDebuggerChecksTimer()  {
        if (this.debugger.isEnabled()) {
            Timer timer = new Timer();
            timer.schedule(this, 30, 30);
        }
    }

    private void checkI12nChange() {
        // AdScriptI12n defines no hashCode, so this is an identity hash. A change is seen when the
        // field is assigned a new object, not when its JSON is edited in place. The same holds for
        // the two checks below.
        int i12nCurrentHashCode = Objects.hashCode(this.i12n);
        if (i12nCurrentHashCode != this.i12nHashCode) {
            this.i12nHashCode = i12nCurrentHashCode;
            debugger.pushMessage("call setI12n", this.i12n.getData());
        }
    }

    private void checkContentMetadataChange() {
        int contentMetadataCurrentHashCode = Objects.hashCode(this.contentMetadata);
        if (contentMetadataCurrentHashCode != this.contentMetadataHashCode) {
            this.contentMetadataHashCode = contentMetadataCurrentHashCode;
            debugger.pushMessage("call setContentMetadata", this.contentMetadata.getData());
        }
    }

    private void checkPlayerStateChange() {
        int playerStateCurrentHashCode = Objects.hashCode(this.playerState);
        if (playerStateCurrentHashCode != this.playerStateHashCode) {
            this.playerStateHashCode = playerStateCurrentHashCode;
            debugger.pushMessage("call setPlayerState", this.playerState.getData());
        }
    }
}
