/*
 * A playback event that records a seek target in addition to the offset held by its base.
 */
package cz.calvotia.videoplayer.player.event;

import cz.calvotia.videoplayer.player.PlaybackJob;

public class PlaybackSeekEvent extends PlaybackEvent {
    private final int seekTo;

    public PlaybackSeekEvent(PlaybackEventType type, PlaybackJob currentJob, int lastOffset, int seekTo) {
        super(type, currentJob, lastOffset);
        this.seekTo = seekTo;
    }

    public int getSeekTo() {
        return seekTo;
    }
}
