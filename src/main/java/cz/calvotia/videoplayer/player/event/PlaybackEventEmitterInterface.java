/*
 * The registration side of PlaybackEventEmitter: listeners can be added or removed, not triggered.
 */
package cz.calvotia.videoplayer.player.event;

public interface PlaybackEventEmitterInterface {
    void addPlaybackEventListner(PlaybackEventListener listener);

    void removePlaybackEventListener(PlaybackEventListener listener);
}
