/*
 * Lists the podcast states: none, downloading, ready and playback active.
 */
package cz.valnovia.sport.data.model;

public enum PodcastState {

    NOTHING,
    DOWNLOADING,
    READY,
    PLAYBACK_ACTIVE
}
