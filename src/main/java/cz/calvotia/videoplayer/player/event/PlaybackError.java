/*
 * A base failure event, always of type PLAYBACK_FAILED, whose toReportString reads "Playback
 * failed at 1500 ms: " followed by the job's toString.
 */
package cz.calvotia.videoplayer.player.event;

import cz.calvotia.videoplayer.player.PlaybackJob;

public class PlaybackError extends PlaybackEvent {

    public PlaybackError(PlaybackJob currentJob, int lastOffset) {
        super(PlaybackEventType.PLAYBACK_FAILED, currentJob, lastOffset);
    }

    public String toReportString() {
        return "Playback failed at " + getLastOffset() + " ms: " + getCurrentJob();
    }
}
