/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry does not serve.
 * It sends nothing: each logged event is recorded (name, parameters, and the user id and user properties set at
 * the time) in a list that a run or test reads through getLoggedEvents(), and written to the log. Events logged
 * while collection is disabled are dropped.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    public enum ConsentType { ANALYTICS_STORAGE, AD_STORAGE }

    public enum ConsentStatus { GRANTED, DENIED }

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final Bundle parameters;
        public final String userId;
        public final Map<String, String> userProperties;

        Event(String name, Bundle parameters, String userId, Map<String, String> userProperties) {
            this.name = name;
            this.parameters = parameters;
            this.userId = userId;
            this.userProperties = userProperties;
        }

        @Override
        public String toString() {
            return name + " " + parameters;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> userProperties = new HashMap<>();
    private volatile boolean collectionEnabled = true;
    private volatile String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Map<String, String> properties;
        synchronized (userProperties) {
            properties = Collections.unmodifiableMap(new HashMap<>(userProperties));
        }
        Event event = new Event(name, params == null ? null : new Bundle(params), userId, properties);
        events.add(event);
        Log.d("FirebaseAnalytics", "event " + event);
    }

    public void setUserId(String id) {
        userId = id;
    }

    /** A null value removes the property. */
    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            if (value == null) {
                userProperties.remove(name);
            } else {
                userProperties.put(name, value);
            }
        }
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        // Nothing is sent anywhere, so consent changes only what the log shows.
        Log.d("FirebaseAnalytics", "consent " + consentSettings);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** The events logged so far, oldest first. */
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
