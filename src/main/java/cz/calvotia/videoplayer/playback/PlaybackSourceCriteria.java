package cz.calvotia.videoplayer.playback;

/**
 * Marker interface for criteria used in playback events indicating which playback source or formats are taken into consideration.
 */
public interface PlaybackSourceCriteria {

}
