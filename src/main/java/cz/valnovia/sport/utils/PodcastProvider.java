/*
 * Manages podcast downloads into an app-private "podcasts" directory, where each file is named by
 * its article id. readyPodcasts mirrors the file names: it is filled on construction and updated
 * on download success and on deletion. runningDownloads maps ids to in-flight tasks. Download and
 * playback state queries are answered from these two collections plus PlaybackProvider's current
 * content id, and outcomes are announced on the event bus.
 */
package cz.valnovia.sport.utils;

import android.content.Context;

import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.data.model.PodcastDownloadState;
import cz.valnovia.sport.data.model.PodcastPlaybackState;
import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.data.network.DownloadPodcastTask;
import cz.valnovia.sport.utils.events.PodcastDeletedEvent;
import cz.valnovia.sport.utils.events.PodcastDownloadFailedEvent;
import cz.valnovia.sport.utils.events.PodcastDownloadedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PodcastProvider implements IPodcastProvider {
    private final File podcastDirectory;
    private static PodcastProvider instance;
    private Context context;
    /**
     * Keyed by article id. Entries are removed on success, failure, error or stop, so containsKey
     * means a download is in progress.
     */
    private Map<String, DownloadPodcastTask> runningDownloads = new HashMap<>();
    /**
     * File names found in the podcast directory; a name counts as an article id because
     * fileForPodcast and delete build paths from the id.
     */
    private List<String> readyPodcasts = new ArrayList<>();

    private PodcastProvider(Context context) {
        this.context = context;
        // Creates the directory if it is missing before scanning it, so listFiles below is reading
        // a directory.
        podcastDirectory = new File(context.getFilesDir(), "podcasts");
        if (!podcastDirectory.exists()) podcastDirectory.mkdir();
        prepareReadyOnes();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new PodcastProvider(context);
        }
    }

    public static synchronized PodcastProvider getInstance() {
        return instance;
    }

    private void prepareReadyOnes() {
        readyPodcasts.clear();
        File[] files = podcastDirectory.listFiles();
        if (files != null)
            for (File file : files) {
                readyPodcasts.add(file.getName());
            }
    }

    @Override
    public boolean isDownloading(Podcast podcast) {
        return runningDownloads.containsKey(podcast.getArticle().getId());
    }

    @Override
    public int calculateTotalSizeMB() {
        File[] downloads = podcastDirectory.listFiles();
        long sum = 0;
        if (downloads != null) {
            for (File file : downloads) {
                sum += file.length();
            }
            sum = sum / 1024 / 1024;
            return (int) sum;
        } else return 0;
    }

    @Override
    public void initPodcastDownload(Podcast podcast) {
        String id = podcast.getArticle().getId();
        // Without a source URL no task starts and a failure event is posted at once.
        if (podcast.getArticle().getPodcastInfo().getSource() != null &&
                !TextUtils.isNullOrEmpty(podcast.getArticle().getPodcastInfo().getSource().getUrl())) {
            DownloadPodcastTask task = ApiCalls.getInstance().downloadPodcast(podcast, podcastDirectory, success -> {
                // The id is removed before the event is posted, so listeners see isDownloading as
                // false.
                runningDownloads.remove(id);
                if (success) {
                    readyPodcasts.add(id);
                    BusProvider.getInstance().postEvent(new PodcastDownloadedEvent(id));
                } else {
                    BusProvider.getInstance().postEvent(new PodcastDownloadFailedEvent(id));
                }
            }, error -> {
                runningDownloads.remove(id);
                // run() is called directly, so the failure event is posted at once on the
                // callback's thread.
                new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getInstance().postEvent(new PodcastDownloadFailedEvent(id));
                    }
                }.run();
            });
            runningDownloads.put(id, task);
        } else {
            BusProvider.getInstance().postEvent(new PodcastDownloadFailedEvent(id));
        }
    }

    public double progressForDownloadTask(Podcast podcast) {
        // Progress of the running task, or 0 when the podcast is not downloading.
        return runningDownloads.containsKey(podcast.getArticle().getId()) ?
                runningDownloads.get(podcast.getArticle().getId()).getProgress() : 0d;
    }

    @Override
    public void stopPodcastDownload(Podcast podcast) {
        // Removes the task first so isDownloading turns false. When nothing was running, a failure
        // event is posted so listeners can reset.
        DownloadPodcastTask toStop = runningDownloads.remove(podcast.getArticle().getId());
        if (toStop != null) {
            toStop.cancel(true);
        } else {
            BusProvider.getInstance().postEvent(new PodcastDownloadFailedEvent(podcast.getArticle().getId()));
        }
    }

    @Override
    public PodcastDownloadState stateOfDownloadFor(Podcast podcast) {
        if (isDownloading(podcast))
            return PodcastDownloadState.DOWNLOADING;
        if (isOfflineReady(podcast))
            return PodcastDownloadState.DOWNLOADED;
        return PodcastDownloadState.NOTHING;
    }

    @Override
    public PodcastPlaybackState stateOfPlaybackFor(Podcast podcast) {
        // Active playback wins over offline availability; a podcast that is neither playing nor
        // stored reports READY_ONLINE.
        if (TextUtils.areEqual(PlaybackProvider.getInstance().getCurrentContentIdentifier(), podcast.getArticle().getId()))
            return PodcastPlaybackState.PLAYBACK_ACTIVE;
        if (isOfflineReady(podcast))
            return PodcastPlaybackState.READY_OFFLINE;
        return PodcastPlaybackState.READY_ONLINE;
    }

    @Override
    public boolean isOfflineReady(Podcast podcast) {
        return readyPodcasts.contains(podcast.getArticle().getId());
    }

    @Override
    public void deleteAll() {
        File[] files = podcastDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
            readyPodcasts.clear();
            BusProvider.getInstance().postEvent(new PodcastDeletedEvent(null));
        }
    }

    @Override
    public void delete(Podcast podcast) {
        // Stops playback first when this very podcast is playing. The list and the event are
        // updated only if the file was actually deleted.
        if (PlaybackProvider.getInstance().isPlaying() &&
                PlaybackProvider.getInstance().getCurrentContentIdentifier().equals(podcast.getArticle().getId())) {
            PlaybackProvider.getInstance().endPlaybackAndClear();
        }
        File file = new File(podcastDirectory, podcast.getArticle().getId());
        if (file.delete()) {
            readyPodcasts.remove(podcast.getArticle().getId());
            BusProvider.getInstance().postEvent(new PodcastDeletedEvent(podcast.getArticle().getId()));
        }
    }

    @Override
    public File fileForPodcast(Podcast podcast) {
        return new File(podcastDirectory, podcast.getArticle().getId());
    }
}
