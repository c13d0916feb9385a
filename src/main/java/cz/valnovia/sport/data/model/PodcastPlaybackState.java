/*
 * Three states: ready offline, ready online and playback active.
 */
package cz.valnovia.sport.data.model;

public enum PodcastPlaybackState {
    READY_OFFLINE,
    READY_ONLINE,
    PLAYBACK_ACTIVE,
}
