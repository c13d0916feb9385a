/*
 * Turns queued analytics events into tracking pings, and on first use gathers the device, screen,
 * app and identity values those pings carry. Each run either drains the collector's queue or, if
 * the collector is not yet initialized, fills the collector's fields from the current activity and
 * then calls collector.init(). Sending builds one slash-separated path from the collector's stored
 * values, optional player and content state, and the event's own keys. It then sends a HEAD
 * request to the first host and, unless that host answers 204, to the second. The collector holds
 * all shared state, so the loading steps must run before any path is built from those fields.
 */
package com.ralsaro.adscriptapiclient;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is run once per pass: either a collection pass that empties the queue or an
 * initialization pass that fills the collector and calls init().
 */
public class AdScriptRunnable implements Runnable {

    /**
     * Sent in every ping as the v98 path segment.
     */
    protected static final String VERSION = "1.0.10";

    /**
     * The four values loadEstimatedDeviceType can store and v39 sends; "unrecognized" is used only
     * when that estimate throws.
     */
    protected static final String DEVICE_TYPE_UNRECOGNIZED = "unrecognized";
    protected static final String DEVICE_TYPE_TELEVISION = "television";
    protected static final String DEVICE_TYPE_TABLET = "tablet";
    protected static final String DEVICE_TYPE_SMARTPHONE = "smartphone";

    /**
     * Holds the queue and every value put into a request; this class both reads and writes its
     * fields.
     */
    private final AdScriptCollector collector;
    /**
     * Null when built with the one-argument constructor, and then an uninitialized collector makes
     * run() do nothing.
     */
    private Activity currentActivity;

    private AdScriptLogger logger;

    /**
     * Constructor that creates the class if <code>currentActivity</code> is present
     *
     * @param collector Collector to initialize
     * @param currentActivity Current activity
     */
    public AdScriptRunnable(AdScriptCollector collector, Activity currentActivity) {
        this.collector = collector;

        this.currentActivity = currentActivity;

        logger = new AdScriptLogger();
    }

    /**
     * Constructor that creates the class without an activity
     *
     * @param collector Collector whose queued events are sent
     */
    public AdScriptRunnable(AdScriptCollector collector) {
        // Leaves currentActivity null, so this form can only send events for a collector that is
        // already initialized.
        this.collector = collector;

        logger = new AdScriptLogger();
    }

    /**
     * Main method for the initialization and sending of the AdScript requests
     */
    @Override
    public void run() {
        // Runs on every pass, before the initialized check decides whether to send or to load.
        collector.checkDebugMode();

        if (collector.isInitialized) {
            try {
                AdScriptEventData nextEventData;
                do {
                    // The head of the queue is read but not removed here, and removeFirstFromQueue
                    // runs only after both send attempts. The loop stops only when the queue
                    // returns null.
                    nextEventData = collector.firstFromQueue();

                    if (nextEventData != null) {
                        logger.printLogMessage("Request will be send: " + nextEventData.getEventName() + " : " + nextEventData.getData().toString());

                        // Tried in this order; the second is used only if the first does not
                        // answer 204.
                        String[] hosts = {
                                "https://cm2.tracking.example/c",
                                "https://cm1.tracking.example/c",
                        };

                        // Set to null if building the path fails, so nothing is sent for that
                        // event.
                        StringBuilder urlString = null;
                        // A fresh random value for every event, sent as v2, so two events from the
                        // same session still differ.
                        UUID v2 = UUID.randomUUID();
                        URL url = null;

                        try {
                            // Null strings become empty segments. URLEncoder uses form encoding,
                            // so most values get "+" replaced by "%20" to keep spaces valid in a
                            // path, e.g. "My App" becomes "My+App" and then "My%20App". v104 is
                            // left empty when do-not-track is set, so the device id is not sent.
                            urlString = new StringBuilder(
                                    "/v1=" + collector.sessionId + "/v2=" + v2 + "/v3=" + "/v4=" +
                                            URLEncoder.encode(collector.implementationId == null ? "" : collector.implementationId, "UTF-8") +
                                            "/v6=" + collector.availableHeight +
                                            "/v7=" + collector.availableWidth +
                                            "/v8=" + collector.pixelRatio + "/v9=" + (collector.doNotTrack ? "1" : "0") +
                                            "/v10=" + collector.timezoneOffset +
                                            "/v11=" + URLEncoder.encode(collector.clientUserId == null ? "" : collector.clientUserId, "UTF-8").replace("+", "%20") +
                                            "/v21=" + URLEncoder.encode(collector.activityName == null ? "" : collector.activityName, "UTF-8").replace("+", "%20") +
                                            "/v39=" + URLEncoder.encode(collector.estimatedDeviceType, "UTF-8").replace("+", "%20") +
                                            "/v98=" + VERSION +
                                            "/v104=" + URLEncoder.encode(collector.deviceId == null || collector.doNotTrack ? "" : collector.deviceId, "UTF-8") +
                                            "/v105=" + URLEncoder.encode(collector.appName == null ? "" : collector.appName, "UTF-8").replace("+", "%20") +
                                            "/v106=" + URLEncoder.encode(collector.appVersion == null ? "" : collector.appVersion, "UTF-8").replace("+", "%20") +
                                            "/v107=" + collector.screenHeight +
                                            "/v108=" + collector.screenWidth +
                                            "/v112=" + URLEncoder.encode(collector.aid == null ? "" : collector.aid, "UTF-8").replace("+", "%20") +
                                            "/v113=" + hardwareFeaturesToString()
                            );

                            // getInt throws JSONException if any of these keys is missing. The
                            // catch below then drops the whole event, which is still removed from
                            // the queue.
                            if (collector.playerState != null) {
                                urlString.append("/v22=").append(collector.playerState.getInt("width")).append(",").append(collector.playerState.getInt("height"))
                                        .append("/v25=").append(collector.playerState.getInt("normalSpeed"))
                                        .append("/v27=").append(collector.playerState.getInt("muted"))
                                        .append("/v28=").append(collector.playerState.getInt("volume"))
                                        .append("/v30=").append(collector.playerState.getInt("fullscreen"))
                                        .append("/v35=").append(collector.playerState.getInt("triggeredByUser"))
                                        .append("/v36=").append(collector.playerState.getInt("visibility"));
                            }
                            if (collector.i12n != null) {
                                urlString.append("/v55=").append(URLEncoder.encode(collector.i12n.toString(), "UTF-8").replace("+", "%20"));
                            }

                            // v111 is added only when the stored metadata has a non-empty assetId
                            // that differs from the event's assetId. For example, metadata "a1"
                            // with event "a1" sends nothing, and metadata "a1" with event "b2"
                            // sends the full metadata JSON.
                            if (collector.contentMetadata != null) {
                                String metaID = collector.contentMetadata.getString("assetId");
                                String assetID = nextEventData.getData().getString("assetId");
                                if (!metaID.equals("") && !metaID.equals(assetID)) {
                                    urlString.append("/v111=").append(URLEncoder.encode(collector.contentMetadata.toString(), "UTF-8").replace("+", "%20"));
                                }
                            }

                            // Each key of the event's own data becomes one segment. Keys are
                            // lowercased with the ROOT locale so the result does not depend on the
                            // device language, e.g. "Title" = "A B" becomes "/title=A%20B".
                            JSONObject eventData = nextEventData.getData().getData();
                            for (Iterator<String> it = eventData.keys(); it.hasNext(); ) {
                                String key = it.next();
                                urlString.append("/").append(key.toLowerCase(Locale.ROOT)).append("=").append(URLEncoder.encode(eventData.getString(key), "UTF-8").replace("+", "%20"));
                            }

                            // The event name is mapped through the collector and always appended
                            // last.
                            urlString.append("/e=").append(URLEncoder.encode(collector.getEventName(nextEventData.getEventName()), "UTF-8"));
                        } catch (UnsupportedEncodingException | JSONException e1) {
                            // The failure is only logged; the event is still removed below, so it
                            // is not retried.
                            logger.printLogMessage(e1.toString());
                            urlString = null;
                        }

                        if (urlString != null) {
                            // At most two attempts, one per host. The loop breaks on the first
                            // success.
                            for (int i = 0; i < 2; i++) {
                                try {
                                    url = new URL(hosts[i] + urlString);
                                } catch (MalformedURLException e) {
                                    logger.printLogMessage(e.toString());
                                }
                                if (url != null) {
                                    try {
                                        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                                        // HEAD asks only for a status code; the body is never
                                        // read. The timeouts cap one attempt at about 5 seconds to
                                        // connect and 10 seconds to read.
                                        connection.setRequestMethod("HEAD");
                                        connection.setConnectTimeout(5000);
                                        connection.setReadTimeout(10000);
                                        connection.connect();

                                        int responseCode = connection.getResponseCode();
                                        logger.printLogMessage("Request sent: " + nextEventData.getEventName() + ", response: " + responseCode);
                                        // Only 204 counts as success. Any other code, a timeout or
                                        // an IOException falls through to the next host.
                                        if (responseCode == HttpsURLConnection.HTTP_NO_CONTENT) {
                                            logger.printLogMessage("Request successful: " + url.toString());
                                            // The debugger gets the URL-encoded request URL, so a
                                            // debug view can show exactly what was sent.
                                            collector.getDebugger().pushMessage("ping", URLEncoder.encode(url.toString(), "UTF-8"));
                                            break;
                                        }
                                    } catch (SocketTimeoutException e) {
                                        logger.printLogMessage(e.toString());
                                    } catch (IOException e) {
                                        logger.printLogMessage(e.toString());
                                    }
                                }
                            }
                        }


                        // Runs whether or not any host accepted the request, so an event is sent
                        // at most once and never queued again.
                        collector.removeFirstFromQueue();
                    }
                } while (nextEventData != null);
                // Reached only after the queue returns null, which marks the collector as free for
                // a new collection pass.
                collector.isCollectionRunning = false;
            } catch (Exception e) {
                logger.printLogMessage(e.toString());
            }
        } else {
            // The loading order matters only in that all fields must be set before init(); without
            // an activity nothing is loaded and the collector stays uninitialized.
            if (currentActivity != null) {
                loadAdvertisingInfoId();
                loadApplicationInfo();
                loadScreenInfo();
                loadTimezoneOffset();
                loadEstimatedDeviceType();
                loadHardwareFeatures();
                loadAid();
                collector.init();
            }
        }
    }

    /**
     * Loads and stores the advertising id and the limit ad tracking flag to collector
     */
    private void loadAdvertisingInfoId() {
        // The advertising id lookup can block. The three checked failures are only logged, which
        // leaves ADIDInfo null.
        AdvertisingIdClient.Info ADIDInfo = null;
        try {
            ADIDInfo = AdvertisingIdClient.getAdvertisingIdInfo(currentActivity);
        } catch (IOException e) {
            logger.printLogMessage(e.toString());
        } catch (GooglePlayServicesNotAvailableException e) {
            logger.printLogMessage(e.toString());
        } catch (GooglePlayServicesRepairableException e) {
            logger.printLogMessage(e.toString());
        }

        // The limit-ad-tracking flag becomes doNotTrack, which later blanks v104 and sets v9 to 1.
        if (ADIDInfo != null) {
            collector.deviceId = ADIDInfo.getId();
            collector.doNotTrack = ADIDInfo.isLimitAdTrackingEnabled();
            collector.getDebugger().pushMessage("loadAdvertisingId", collector.deviceId);
        } else {
            // When no id is available, a fixed all-zero string is stored and tracking is not
            // limited.
            collector.deviceId = "00000000-0000-0000-0000-000000000000";
            collector.doNotTrack = false;
            collector.getDebugger().pushMessage("loadAdvertisingId", "not available");
        }
    }

    /**
     * Loads and stores application info to collector
     */
    private void loadApplicationInfo() {
        // A missing package only prints a stack trace and leaves appName and appVersion unchanged.
        Context appContext = currentActivity.getBaseContext();
        PackageInfo pi = null;
        try {
            pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            // The package name, not a display label, is what v105 sends.
            collector.appName = pi.packageName;
            collector.appVersion = pi.versionName;
            try {
                JSONObject json = new JSONObject();
                json.put("appName", collector.appName);
                json.put("appVersion", collector.appVersion);
                collector.getDebugger().pushMessage("loadApplicationInfo", json);
            } catch (JSONException e) {
                logger.printLogMessage(e.toString());
            }
        }
    }

    /**
     * Loads and stores screen params to collector
     */
    private void loadScreenInfo() {
        // heightPixels here excludes system decorations, so the available size and the screen size
        // start from the same value.
        DisplayMetrics metrics = new DisplayMetrics();

        //store the available height and width
        currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        collector.availableHeight = metrics.heightPixels;
        collector.availableWidth = metrics.widthPixels;

        //store the screen height and width
        int screenHeight = metrics.heightPixels;
        // The screen height adds the navigation bar height only when the system config says a bar
        // is shown. For example, 1920 usable plus a 120 bar gives 2040.
        int navBarOffset = hasNavigationBar(currentActivity.getResources()) ? getNavigationBarHeight() : 0;
        screenHeight += navBarOffset;

        collector.screenHeight = screenHeight;
        collector.screenWidth = metrics.widthPixels;

        //store the pixel ratio
        collector.pixelRatio = metrics.density;

        try {
            JSONObject json = new JSONObject();
            json.put("availableHeight", collector.availableHeight);
            json.put("availableWidth", collector.availableWidth);
            json.put("screenHeight", collector.screenHeight);
            json.put("screenWidth", collector.screenWidth);
            json.put("pixelRatio", collector.pixelRatio);
            collector.getDebugger().pushMessage("loadScreenInfo", json);
        } catch (JSONException e) {
            logger.printLogMessage(e.toString());
        }
    }

    /**
     * Checks if device has a navigation bar
     *
     * @param res Resources context
     * @return boolean Device has a navigation bar
     */
    private boolean hasNavigationBar(Resources res) {
        // getIdentifier returns 0 when the resource does not exist, and then the id check yields
        // false without calling getBoolean.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return (id > 0) && res.getBoolean(id);
    }

    /**
     * Measures the height of the navigation bar
     *
     * @return int Device navigation bar height
     */
    private int getNavigationBarHeight() {
        // The bar height is the real display height minus the usable height. For example, real
        // 2040 and usable 1920 give 120; if the real height is not larger, the result is 0.
        DisplayMetrics metrics = new DisplayMetrics();
        currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        currentActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;

    }

    /**
     * Loads and stores timezone offset to collector
     */
    private void loadTimezoneOffset() {
        // The "Z" pattern gives a sign and four digits such as "+0130". That becomes -(60*1 + 30)
        // = -90, and "-0500" becomes +300, so the sign is the reverse of the UTC offset, in
        // minutes.
        String formattedOffset = new SimpleDateFormat("Z", Locale.getDefault()).format(System.currentTimeMillis());
        collector.timezoneOffset = (formattedOffset.charAt(0) == '+' ? -1 : 1) * (60 * Integer.parseInt(formattedOffset.substring(1, 3)) + Integer.parseInt(formattedOffset.substring(3)));
        collector.getDebugger().pushMessage("loadTimezoneOffset", collector.timezoneOffset);
    }

    /**
     * Loads and stores an AID (Android Id) to collector
     */
    private void loadAid() {
        try {
            // Any failure prints a stack trace and leaves aid unchanged; v112 sends an empty value
            // if aid stays null.
            collector.aid = Settings.Secure.getString(currentActivity.getBaseContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            collector.getDebugger().pushMessage("loadAndroidId", collector.aid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Estimates and stores the device type to collector
     */
    private void loadEstimatedDeviceType() {
        try {
            Context appContext = currentActivity.getBaseContext();
            // Devices that count as televisions skip the screen-size test; others become tablets
            // at a LARGE or bigger screen layout, and smartphones otherwise.
            boolean tv = isTelevision();
            if (tv) {
                collector.estimatedDeviceType = DEVICE_TYPE_TELEVISION;
            } else {
                // Masking keeps only the size bits of screenLayout, so the comparison works on the
                // SMALL to XLARGE range.
                int size = appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                collector.estimatedDeviceType = (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) ? DEVICE_TYPE_TABLET : DEVICE_TYPE_SMARTPHONE;
            }
        } catch (Exception e) {
            collector.estimatedDeviceType = DEVICE_TYPE_UNRECOGNIZED;
        }

        collector.getDebugger().pushMessage("estimateDeviceType", collector.estimatedDeviceType);
    }

    /**
     * Checks if Android device is a television
     *
     * @return Boolean if Android device is a television
     */
    private boolean isTelevision() {
        Context appContext = currentActivity.getBaseContext();
        PackageManager packageManager = appContext.getPackageManager();
        // A device counts as a television if it declares leanback, or if it has neither a
        // touchscreen nor telephony.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || (
                !packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) &&
                        !packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        );
    }

    /**
     * Loads and stores some Android hardware features
     */
    private void loadHardwareFeatures() {
        Context appContext = currentActivity.getBaseContext();
        PackageManager packageManager = appContext.getPackageManager();
        // Indexes 0 to 7 are written, so collector.hardwareFeatures must have at least eight
        // entries; their order fixes the flag positions in v113.
        collector.hardwareFeatures[0] = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        collector.hardwareFeatures[1] = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        collector.hardwareFeatures[2] = packageManager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH);
        collector.hardwareFeatures[3] = packageManager.hasSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT);
        collector.hardwareFeatures[4] = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
        collector.hardwareFeatures[5] = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        collector.hardwareFeatures[6] = packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        collector.hardwareFeatures[7] = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
    }

    /**
     * Converts the list of hardware features to a string of "1" and "0" flags
     *
     * @return String list of hardware features
     */
    private String hardwareFeaturesToString() {
        StringBuilder hardwareStr = new StringBuilder();
        // One character per entry, in array order. For example, touchscreen and telephony only
        // give "11000000".
        for (int i = 0; i < collector.hardwareFeatures.length; i++) {
            hardwareStr.append(collector.hardwareFeatures[i] ? "1" : "0");
        }
        return hardwareStr.toString();
    }
}
