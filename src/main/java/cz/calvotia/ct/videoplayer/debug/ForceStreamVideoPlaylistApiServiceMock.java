/*
 * Stands in for the playlist API service by answering every load, whatever URL, flag or request it
 * is given, with a playlist holding one stream item built from the url and label passed to the
 * constructor. The two-argument load delegates to the four-argument one with forceCheckServerTime
 * false, and both URL and flag are then ignored. The answer is posted to the main looper after 100
 * ms, so onSuccess never runs inside the load call itself.
 */
package cz.calvotia.ct.videoplayer.debug;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;

import cz.calvotia.ct.videoplayer.playback.CtUrlStreamPlaybackItem;
import cz.calvotia.videoplayer.VideoPlaylistApiServiceInterface;
import cz.calvotia.videoplayer.api.VideoPlaylistRequest;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.util.PositionCachable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Mocks the API and forces the response playlist to be a single item with a specific url. Useful for debugging.
 */
public class ForceStreamVideoPlaylistApiServiceMock implements VideoPlaylistApiServiceInterface {

    private final PositionCachable positionProvider;
    private String  forcedStream = null;
    private OkHttpClient okHttpClientNotFollowingRedirects = null;
    private final String streamLabel;


    /**
     * Bound to the main looper; it is handed to the stream item and used to post the callback, so
     * onSuccess runs on the main thread whichever thread called the load.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ForceStreamVideoPlaylistApiServiceMock(PositionCachable positionProvider, String forcedStream, String streamLabel, OkHttpClient okHttpClientNotFollowingRedirects) {
        this.positionProvider = positionProvider;
        this.forcedStream = forcedStream;
        this.streamLabel = streamLabel;
        this.okHttpClientNotFollowingRedirects = okHttpClientNotFollowingRedirects;
    }

    @Override
    public void loadBasicPlaylistsForRequest(String baseUrl, VideoPlaylistRequest request, final PlaylistLoadListener listener) {
        loadBasicPlaylistsForRequest(baseUrl, false, request, listener);
    }

    @Override
    public void loadBasicPlaylistsForRequest(String channelApiUrl, boolean forceCheckServerTime, final VideoPlaylistRequest playlistRequest, final PlaylistLoadListener listener) {
        Timber.w("VIDEO DEBUG FORCING FAKE PLAYLIST WITH ONE ITEM: STREAM SOURCE  %s", forcedStream);
        List<PlaybackItemInterface> items = new ArrayList<>();
        // The single item reuses the same handler, redirect-less client, forced url, label and
        // position provider for every request.
        items.add(new CtUrlStreamPlaybackItem(handler, okHttpClientNotFollowingRedirects, forcedStream, streamLabel, null, null, true, false, positionProvider));

        final PlaybackPlaylist playlist = new PlaybackPlaylist(items, null, false);


        // postDelayed always queues the runnable, so the listener is called back about 100 ms
        // later, after this method has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(playlist, playlistRequest);
            }
        }, 100);
    }
}
