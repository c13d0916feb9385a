/*
 * Singleton criteria meaning any source; the private constructor keeps ANY the only instance, and
 * equality is by reference.
 */
package cz.calvotia.videoplayer.playback;

/**
 * Criteria to mark 'ANY' playlist
 */
public class AnyPlaybackSourceCriteria implements PlaybackSourceCriteria {

    public static final PlaybackSourceCriteria ANY = new AnyPlaybackSourceCriteria();

    private AnyPlaybackSourceCriteria() {

    }
}
