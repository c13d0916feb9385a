/*
 * Stand-in for Google Analytics' Tracker (com.google.android.gms:play-services-analytics, not served by the
 * registry). A plain stand-in: there is no analytics service here, so a sent hit is only written to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    public void send(Map<String, String> params) {
        Log.d("GATracker", "hit " + params);
    }
}
