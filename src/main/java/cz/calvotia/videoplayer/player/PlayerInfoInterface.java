/*
 * A read-only view of a player that exposes only its current offset.
 */
package cz.calvotia.videoplayer.player;

/**
 * What the trackers read from a running player.
 */
public interface PlayerInfoInterface {
    int getCurrentOffset();
}
