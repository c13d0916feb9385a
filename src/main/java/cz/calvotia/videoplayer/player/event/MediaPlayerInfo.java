/*
 * An informational playback event, always of type INFO, that carries a free-text message from the
 * player next to the job and offset.
 */
package cz.calvotia.videoplayer.player.event;

import cz.calvotia.videoplayer.player.PlaybackJob;

public class MediaPlayerInfo extends PlaybackEvent {
    private final String internalMessage;

    public MediaPlayerInfo(PlaybackJob currentJob, int lastOffset, String internalMessage) {
        super(PlaybackEventType.INFO, currentJob, lastOffset);
        this.internalMessage = internalMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
    }
}
