/*
 * Declares a tracker that takes screen names and events given as category, action and label
 * strings.
 */
package cz.calvotia.videoplayer.tracker;

public interface IGATracker {

    void trackScreen(String screen);

    void trackEvent(String category, String action, String label);

}
