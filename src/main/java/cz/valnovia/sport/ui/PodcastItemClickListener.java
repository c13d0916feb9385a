/*
 * Podcast list callbacks: the inherited item click plus separate actions for downloading, stopping
 * a download, playing, starting, pausing and deleting.
 */
package cz.valnovia.sport.ui;

import cz.valnovia.sport.data.model.Podcast;

public interface PodcastItemClickListener extends ItemClickListener<Podcast> {

    void onDownloadClick(Podcast podcast);

    void onStopDownloadClick(Podcast podcast);

    void onPlayClick(Podcast podcast);

    void onStartClick(Podcast podcast);

    void onPauseClick(Podcast podcast);

    void onDeleteClick(Podcast podcast);
}
