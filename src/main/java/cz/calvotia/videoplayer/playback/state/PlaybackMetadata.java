/*
 * A mutable bean for the trackers; the title starts null and both times start at 0 until they are
 * set.
 */
package cz.calvotia.videoplayer.playback.state;

/**
 * Title, duration and position (ms) of what the controller plays, handed to the trackers.
 */
public class PlaybackMetadata {
    private String title;
    /**
     * Both times are int milliseconds, so they top out near 24.8 days.
     */
    private int durationMs;
    private int currentOffset;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getDurationMs() { return durationMs; }
    public void setDurationMs(int durationMs) { this.durationMs = durationMs; }
    public int getCurrentOffset() { return currentOffset; }
    public void setCurrentOffset(int currentOffset) { this.currentOffset = currentOffset; }
}
