/*
 * Resolves playback stream URLs for each requested quality on a background thread and hands the
 * finished map back through a listener. Each input URL is fetched with OkHttp, and the redirect
 * target is recorded if there was one. Every non-audio response is parsed as an HLS master
 * playlist, and each variant is added under a quality key derived from its resolution or
 * bandwidth. Results and errors are posted through a Handler created when the service is built.
 * `findBestNonadaptiveQuality` separately picks the highest fixed quality from a set of keys.
 */
package cz.calvotia.ct.videoplayer.api;

import android.os.Handler;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import cz.calvotia.videoplayer.playback.PlaybackSourceCriteria;
import cz.calvotia.videoplayer.playback.QualityPlaybackSourceCriteria;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.iheartradio.m3u8.Encoding;
import com.iheartradio.m3u8.Format;
import com.iheartradio.m3u8.ParseException;
import com.iheartradio.m3u8.PlaylistException;
import com.iheartradio.m3u8.PlaylistParser;
import com.iheartradio.m3u8.data.PlaylistData;
import com.iheartradio.m3u8.data.StreamInfo;

import timber.log.Timber;

public class StreamResolverService {

    private static final boolean DEBUG_EXTENDED_LOGGING = false;

    private OkHttpClient okHttpClient;
    /**
     * `new Handler()` binds to the Looper of the thread that constructs the service, so both
     * callbacks run on that thread rather than on the worker.
     */
    private Handler uiThreadHandler = new Handler();

    public StreamResolverService(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public void resolveStreamSources(final Map<QualityPlaybackSourceCriteria, String> basicStreams,
                                     final StreamResolverServiceListener listener) {
        // A new thread is started for each call because `execute()` blocks. The result map is
        // local to this run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Timber.d("resolveStreamSources thread started for streams %s", basicStreams);
                Map<QualityPlaybackSourceCriteria, String> resultStreams = new HashMap<>();

                // Basic streams and parsed variants share one map keyed by quality, so a later
                // entry can overwrite an earlier one. HashMap iteration order decides which entry
                // wins.
                for (QualityPlaybackSourceCriteria quality : basicStreams.keySet()) {
                    String stream = basicStreams.get(quality);

                    Request request = new Request.Builder()
                            .get()
                            .url(stream)
                            .build();

                    try {
                        // A failed request throws IOException, which ends the whole run rather
                        // than just skipping this entry.
                        Response response = okHttpClient.newCall(request).execute();
                        // The finally block closes the body even when playlist parsing throws, so
                        // the connection is released before the error is reported.
                        try {

                        // A non-2xx response is skipped without an error: it adds no entry, and
                        // the loop moves on to the next quality.
                        if (response.isSuccessful()) {
                            // Prefer the redirect target when the stream URL was redirected
                            if (response.priorResponse() != null && response.priorResponse().isRedirect()) {
                                // `priorResponse` is only the hop just before the final response,
                                // so with chained redirects this stores the last redirect's
                                // Location.
                                resultStreams.put(quality, response.priorResponse().header("Location"));
                            } else {
                                resultStreams.put(quality, stream);
                            }

                            // Audio streams are stored as they are. Every other body must be a
                            // master playlist, or parsing throws and the run fails.
                            if (!quality.getQuality().equals("audio")) {
                                parseM3u8IntoQualityStreams(response, resultStreams);
                            }
                        }
                        } finally {
                            response.body().close();
                        }

                    } catch (IOException exception) {
                        // Any of the three caught failures posts one error and returns, discarding
                        // entries already resolved. Success is posted only after every entry is
                        // processed.
                        Timber.e(exception, "IOException");
                        postErrorOnMainThread(listener);
                        return;
                    } catch (PlaylistException exception) {
                        Timber.e(exception, "PlaylistException");
                        postErrorOnMainThread(listener);
                        return;
                    } catch (ParseException exception) {
                        Timber.e(exception, "ParseException");
                        postErrorOnMainThread(listener);
                        return;
                    }
                }

                postSuccessOnMainthread(resultStreams, listener);
            }
        }, "StreamResolverService").start();
    }

    /**
     * Returns the quality with the highest bandwidth in the table, skipping the adaptive keys and
     * audio. For example, {288p, 720p, max1080p} gives 720p, because 3584000 > 500000. Names
     * missing from the table score 0 and never win under the strict `>`. An empty set, or one with
     * no scored key, falls back to max576p.
     */
    public PlaybackSourceCriteria findBestNonadaptiveQuality(Set<QualityPlaybackSourceCriteria> qualities) {
        int max = 0;
        String bestQuality = null;

        for (QualityPlaybackSourceCriteria quality : qualities) {
            String quality2 = quality.getQuality();

            if (!quality2.equals("max576p") && !quality2.equals("max1080p") && !quality2.equals("audio")) {
                int bw = getBandwidthForQuality(quality2);
                if (bw > max) {
                    max = bw;
                    bestQuality = quality2;
                }
            }
        }

        Timber.d("findBestNonadaptiveQuality(): %s (%s)", bestQuality, max);

        return new QualityPlaybackSourceCriteria(bestQuality == null ? "max576p" : bestQuality);
    }

    /**
     * Any name not listed returns 0.
     */
    private int getBandwidthForQuality(String quality) {
        switch (quality) {
            case "288p": return 500000;
            case "404p": return 1032000;
            case "576p": return 2048000;
            case "720p": return 3584000;
            case "1080p": return 6123281;
        }

        return 0;
    }

    private void parseM3u8IntoQualityStreams(Response response, Map<QualityPlaybackSourceCriteria, String> resultStreams)
            throws IOException, ParseException, PlaylistException {

        // The parser reads the body stream directly, and the caller's finally block closes it.
        PlaylistParser parser = new PlaylistParser(response.body().byteStream(), Format.EXT_M3U, Encoding.UTF_8);

        for (PlaylistData playlistData : parser.parse().getMasterPlaylist().getPlaylists()) {
            QualityPlaybackSourceCriteria quality = createQualityCriteria(playlistData.getStreamInfo());
            Timber.d("%s %s (quality: %s)", playlistData.getUri(), playlistData.getStreamInfo().getBandwidth(), quality);

            String uri = playlistData.getUri();

            // Relative variant URIs are resolved against the directory of the fetched playlist
            if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
                String originalUri = response.networkResponse().request().urlString();
                uri = originalUri.substring(0, originalUri.lastIndexOf('/') + 1) + uri;
            }

            // Variants with no matching quality are dropped. If two variants map to the same
            // quality, the later one replaces the earlier.
            if (quality != null) {
                resultStreams.put(quality, uri);
            }
        }
    }

    private QualityPlaybackSourceCriteria createQualityCriteria(StreamInfo streamInfo) {
        // Resolution takes priority, and bandwidth is consulted only when the variant declares no
        // RESOLUTION.
        if (streamInfo.hasResolution()) {
            return createQualityCriteriaForHeight(streamInfo.getResolution().height);
        } else {
            return createQualityCriteriaForBandwidth(streamInfo.getBandwidth());
        }
    }

    private QualityPlaybackSourceCriteria createQualityCriteriaForHeight(int resolutionHeight) {
        Timber.d("Parse type: %s (%s)", "Resolution", resolutionHeight);

        // Only these exact heights match, so a height of 540 returns null and that variant is
        // dropped.
        switch (resolutionHeight) {
            case 1080: return new QualityPlaybackSourceCriteria("1080p");
            case 720: return new QualityPlaybackSourceCriteria("720p");
            case 576: return new QualityPlaybackSourceCriteria("576p");
            case 404: return new QualityPlaybackSourceCriteria("404p");
            case 288: return new QualityPlaybackSourceCriteria("288p");
        }

        return null;
    }

    private QualityPlaybackSourceCriteria createQualityCriteriaForBandwidth(int bandwidth) {
        Timber.d("Parse type: %s (%s)", "Bandwith", bandwidth);

        // Matching is by exact value, not by range. 3584000 maps to 720p, while 3584001 returns
        // null.
        switch (bandwidth) {
            case 6123281:
            case 6272000:
            case 6125217:
                return new QualityPlaybackSourceCriteria("1080p");
            case 4631211:
            case 4708405:
            case 3623568:
            case 3623661:
            case 3625653:
            case 3584000:
            case 3712000:
                return new QualityPlaybackSourceCriteria("720p");
            case 2747973:
            case 2763636:
            case 2048000:
            case 2123369:
            case 2123795:
            case 2123869:
            case 2176000:
                return new QualityPlaybackSourceCriteria("576p");
            case 1125744:
            case 1123922:
            case 1123732:
            case 1504200:
            case 1516001:
            case 1032000:
            case 1160000:
            case 871211:
                return new QualityPlaybackSourceCriteria("404p");
            case 637651:
            case 628000:
            case 500000:
            case 624100:
            case 623820:
            case 296000:
            case 200000:
            case 196000:
            case 100000:
                return new QualityPlaybackSourceCriteria("288p");
        }

        return null;
    }

    private void postErrorOnMainThread(final StreamResolverServiceListener listener) {
        uiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStreamResolverError();
            }
        });
    }

    /**
     * The listener receives the same map instance that the worker thread filled in.
     */
    private void postSuccessOnMainthread(final Map<QualityPlaybackSourceCriteria, String> resultStreams,
                                         final StreamResolverServiceListener listener) {
        uiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStreamResolverSuccess(resultStreams);
            }
        });
    }

    /**
     * A run that finishes its loop calls `onStreamResolverSuccess`. One that hits a caught failure
     * calls `onStreamResolverError` instead. Either call arrives on the Handler's thread.
     */
    public interface StreamResolverServiceListener {
        void onStreamResolverSuccess(Map<QualityPlaybackSourceCriteria, String> streams);
        void onStreamResolverError();
    }
}
