/*
 * Plays a single URL and, before the first playback, follows at most one HTTP redirect. It does
 * this by sending a HEAD request through an OkHttp client that does not follow redirects itself.
 * Both OkHttp callbacks are posted to the handler, so the change to url, the resolved flag and
 * every listener call happen on the handler's thread. Once the item is resolved, prepare delegates
 * to the superclass. createJobInstance uses whatever url holds at that moment. The tracking
 * getters return the metadata given at construction, and the id is the title.
 */
package cz.calvotia.ct.videoplayer.playback;

import android.app.Activity;
import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import cz.calvotia.videoplayer.playback.PlaybackItemError;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.item.UrlStreamPlaybackItem;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.tracker.nielsen.AdScriptMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenContentMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenTrackableItem;
import cz.calvotia.videoplayer.util.PlayerErrorHelper;
import cz.calvotia.videoplayer.util.PositionCachable;

import java.io.IOException;

import timber.log.Timber;

public class CtUrlStreamPlaybackItem extends UrlStreamPlaybackItem  implements NielsenTrackableItem {


    private OkHttpClient okHttpClientNotFollowingRedirects;
    private final PositionCachable positionProvider;
    /**
     * Evaluated once, when field initializers run just after the superclass constructor returns;
     * when it yields true, the HEAD check is never made.
     */
    private boolean resolved = shouldSkipWhenInvalid();
    private final NielsenMetadata nielsenMetadata;
    private AdScriptMetadata adScriptMetadata;
    protected final boolean audioonly;

    public CtUrlStreamPlaybackItem(Handler handler, OkHttpClient okHttpClientNotFollowingRedirects, String url, String streamName, NielsenMetadata nielsenContentMetadata, AdScriptMetadata adScriptMetadata, boolean isLiveStream, boolean audioonly, PositionCachable positionProvider) {
        super(handler, url, streamName, isLiveStream);
        this.okHttpClientNotFollowingRedirects = okHttpClientNotFollowingRedirects;
        this.nielsenMetadata = nielsenContentMetadata;
        this.adScriptMetadata = adScriptMetadata;
        this.audioonly = audioonly;
        this.positionProvider = positionProvider;
    }

    @Override
    public void prepare(final PlaybackItemInterface.PrepareListener listener) {
        // The prefix test also matches https. Any other scheme, such as a content or file URI, is
        // treated as already resolved.
        if(!url.startsWith("http")) {
            //reduce checking when local (eg. uri)
            resolved = true;
        }
        if(resolved) {
            super.prepare(listener);
        } else {
            // HEAD fetches only the status line and headers, which is all the redirect check
            // needs.
            final Request request = new Request.Builder()
                    .head()
                    .url(url)
                    .build();

            // enqueue runs the call on an OkHttp worker thread and returns at once.
            okHttpClientNotFollowingRedirects.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Request request, final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // resolved stays false on failure, so the next prepare call repeats
                            // the HEAD request.
                            listener.onPlaybackItemPrepareError(CtUrlStreamPlaybackItem.this, new PlaybackItemError(true, false,"Unable to reach stream"));
                            PlayerErrorHelper.createReportBuilderForOkHttpError(request, "Unable to check stream redirect").exception(e).send();
                        }
                    });
                }

                @Override
                public void onResponse(final Response response) throws IOException {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only 301 and 302 rewrite the URL; any other status keeps the current
                            // one. For example, a 302 with Location L makes url equal L, and the
                            // job then plays L. If the Location header is absent, header returns
                            // null and url becomes null.
                            if(response.code() == 302 || response.code() == 301) {
                                Timber.i("Redirect (%s) on stream url, resolving to %s", response.code(), response.header("Location"));
                                url = response.header("Location");
                            }else{
                                Timber.i("No redirect - ok");
                            }

                            // Any response that arrives counts as resolved, including 4xx and 5xx
                            // statuses.
                            resolved = true;
                            listener.onPlaybackItemPrepareComplete(CtUrlStreamPlaybackItem.this);
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean onVideoClick(Activity activity, PlaybackState state) {
        return super.onVideoClick(activity, state);
    }

    @Override
    public void setMainMetadata(NielsenContentMetadata nielsenContentMetadata) {
    }

    @Override
    public String getId() {
        return title;
    }

    @Override
    public PlaybackJob createJobInstance(boolean isMainStream) {
        // Always starts from zero, even for non-live streams; positionProvider is not consulted
        // here.
        int startingPosition = 0;
        return new PlaybackJob(url, startingPosition, audioonly, liveStream, !isMainStream, aspect, title);
    }

    public boolean isAudioonly() {
        return audioonly;
    }

    @Override
    public AdScriptMetadata getAdScriptMetadata() {
        return adScriptMetadata;
    }

    @Override
    public NielsenMetadata getMetadata() {
        return nielsenMetadata;
    }

    @Override
    public NielsenContentMetadata getMainMetadata() {
        // Unchecked cast; it succeeds only when the constructor received a NielsenContentMetadata
        // or null.
        return (NielsenContentMetadata) nielsenMetadata;
    }

    @Override
    public boolean hasMetadata() {
        return nielsenMetadata != null;
    }

}
