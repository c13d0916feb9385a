/*
 * Declares a tracker that says which playback items it handles and hands out the listener that
 * receives their events.
 */
package cz.calvotia.videoplayer.tracker;

import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;

public interface Tracker {

    boolean tracksPlaybackItem(PlaybackItemInterface item);

    TrackerListener getTrackerListener();

}
