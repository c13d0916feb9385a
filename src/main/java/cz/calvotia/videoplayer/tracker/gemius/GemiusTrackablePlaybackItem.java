package cz.calvotia.videoplayer.tracker.gemius;

import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;

/**
 * Marker interface for instances with recorded gemius parameters.
 * Player instances trackers can then check instances for trackable data.
 */

public interface GemiusTrackablePlaybackItem extends PlaybackItemInterface {

    /**
     * GemiusTracker passes items of this type to the tracking service when playback starts.
     */
    public GemiusTrackingSetup getGemiusTrackingSetup();
}
