/*
 * Describes one stream request as public mutable fields. The shorter constructors fill in defaults
 * or copy a job at a new offset, and toString lists every field for logs and for PlaybackError
 * reports.
 */
package cz.calvotia.videoplayer.player;

/**
 * One stream for the player: where it is, where to start (ms) and how to show it.
 */
public class PlaybackJob {
    public String url;
    public int offset;
    public boolean audioonly;
    public boolean live;
    public boolean timeshift;
    public String aspect;
    public String title;

    /**
     * Defaults to offset 0 with no flags set and with null aspect and title.
     */
    public PlaybackJob(String url) {
        this(url, 0, false, false, false, null, null);
    }

    /**
     * other must not be null; its strings are shared with the new job, not duplicated.
     */
    public PlaybackJob(PlaybackJob other, int offset) {
        this(other.url, offset, other.audioonly, other.live, other.timeshift, other.aspect, other.title);
    }

    public PlaybackJob(String url, int offset, boolean audioonly, boolean live, boolean timeshift, String aspect, String title) {
        this.url = url;
        this.offset = offset;
        this.audioonly = audioonly;
        this.live = live;
        this.timeshift = timeshift;
        this.aspect = aspect;
        this.title = title;
    }

    @Override
    public String toString() {
        return "PlaybackJob{url=" + url + ", offset=" + offset + ", audioonly=" + audioonly + ", live=" + live
                + ", timeshift=" + timeshift + ", aspect=" + aspect + ", title=" + title + "}";
    }
}
