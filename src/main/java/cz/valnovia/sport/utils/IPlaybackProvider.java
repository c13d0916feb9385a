/*
 * Declares ending playback, checking whether it is playing, and reporting the current content.
 */
package cz.valnovia.sport.utils;

/**
 * Common interface
 */
public interface IPlaybackProvider {

    void endPlaybackAndClear();

    void endPlaybackAndClear(Boolean broadcast);

    boolean isPlaying();

    String getCurrentContentIdentifier();
}
