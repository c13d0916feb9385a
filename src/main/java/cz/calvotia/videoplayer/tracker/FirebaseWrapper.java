/*
 * Declares the Firebase analytics calls: screen views bound to an Activity, and events with string
 * parameter maps.
 */
package cz.calvotia.videoplayer.tracker;

import android.app.Activity;

import java.util.Map;

public interface FirebaseWrapper {

    void trackScreen(Activity activity, String screenName);

    void trackEvent(String category, Map<String, String> params);

}
