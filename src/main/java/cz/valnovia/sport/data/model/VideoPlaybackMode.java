/*
 * Five playback modes as plain enum constants with no attached data.
 */
package cz.valnovia.sport.data.model;

public enum VideoPlaybackMode {
    UNDEFINED,
    OFF,
    VIDEO,
    AUDIO,
    PODCAST;
}
