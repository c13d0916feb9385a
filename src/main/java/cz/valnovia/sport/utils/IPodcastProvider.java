/*
 * Declares offline podcast handling: starting and stopping downloads, locating and deleting
 * downloaded files, reporting total storage in megabytes, and reporting download and playback
 * state for each podcast.
 */
package cz.valnovia.sport.utils;

import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.data.model.PodcastDownloadState;
import cz.valnovia.sport.data.model.PodcastPlaybackState;

import java.io.File;

/**
 * Common interface
 */
public interface IPodcastProvider {

    boolean isDownloading(Podcast podcast);

    File fileForPodcast(Podcast podcast);

    void initPodcastDownload(Podcast podcast);

    void stopPodcastDownload(Podcast podcast);

    boolean isOfflineReady(Podcast podcast);

    void delete(Podcast podcast);

    void deleteAll();

    int calculateTotalSizeMB();

    PodcastPlaybackState stateOfPlaybackFor(Podcast podcast);

    PodcastDownloadState stateOfDownloadFor(Podcast podcast);
}
