/*
 * Three download states: none, in progress and finished.
 */
package cz.valnovia.sport.data.model;

public enum PodcastDownloadState {
    NOTHING,
    DOWNLOADING,
    DOWNLOADED
}
