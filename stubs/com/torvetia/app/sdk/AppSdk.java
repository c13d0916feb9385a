// Stand-in for the measurement SDK's core (no served package). It sends nothing: it logs each step the
// callers drive (play, metadata, playhead, stop, end) and reports it to its notifier.
package com.torvetia.app.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONObject;

/**
 * Logs each call it receives and passes it to the notifier, startup as 2000 and the rest as 0;
 * playhead positions pass only between play and stop or end while in the foreground.
 */
public class AppSdk {
    public static final int EVENT_STARTUP = 2000;

    private final JSONObject config;
    private final IAppNotifier notifier;
    private final String deviceId;
    private boolean playing;
    private boolean inForeground = true;

    public AppSdk(Context context, JSONObject config, IAppNotifier notifier) {
        this.config = config;
        this.notifier = notifier;
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        notify(EVENT_STARTUP, isValid() ? "started" : "invalid config");
    }

    /** Valid once the config names an app id. */
    public boolean isValid() {
        return config != null && config.optString("appid").length() > 0;
    }

    public boolean getOptOutStatus() {
        return false;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDemographicId() {
        return null;
    }

    public String userOptOutURLString() {
        return null;
    }

    public void appInBackground(Context context) {
        inForeground = false;
    }

    public void appInForeground(Context context) {
        inForeground = true;
    }

    public void play(JSONObject channelInfo) {
        playing = true;
        notify(0, "play " + channelInfo);
    }

    public void loadMetadata(JSONObject metadata) {
        notify(0, "loadMetadata " + metadata);
    }

    public void setPlayheadPosition(long position) {
        if (playing && inForeground) {
            notify(0, "playhead " + position);
        }
    }

    public void stop() {
        playing = false;
        notify(0, "stop");
    }

    public void end() {
        playing = false;
        notify(0, "end");
    }

    public void updateOTT(JSONObject ott) {
        notify(0, "updateOTT " + ott);
    }

    private void notify(int code, String description) {
        Log.d("AppSdk", description);
        if (notifier != null) {
            notifier.onAppSdkEvent(System.currentTimeMillis(), code, description);
        }
    }
}
