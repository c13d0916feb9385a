/*
 * The immutable base of all playback events: the type comes from the subclass or caller, and the
 * job and offset are stored as passed. Subclasses add error codes, messages or seek targets, and
 * toString joins type, job and offset for logging.
 */
package cz.calvotia.videoplayer.player.event;

import cz.calvotia.videoplayer.player.PlaybackJob;

/**
 * What happened to which job, and the player's offset (ms) at that moment.
 */
public class PlaybackEvent {
    private final PlaybackEventType type;
    private final PlaybackJob currentJob;
    private final int lastOffset;

    public PlaybackEvent(PlaybackEventType type, PlaybackJob currentJob, int lastOffset) {
        this.type = type;
        this.currentJob = currentJob;
        this.lastOffset = lastOffset;
    }

    public PlaybackEventType getType() {
        return type;
    }

    public PlaybackJob getCurrentJob() {
        return currentJob;
    }

    public int getLastOffset() {
        return lastOffset;
    }

    @Override
    public String toString() {
        return type + " " + currentJob + " @" + lastOffset;
    }
}
