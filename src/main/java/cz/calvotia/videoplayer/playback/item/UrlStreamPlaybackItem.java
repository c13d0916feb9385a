/*
 * Stream item that plays a fixed URL: it counts as prepared at once, reports completion through
 * the handler and wraps the URL in a PlaybackJob.
 */
package cz.calvotia.videoplayer.playback.item;

import android.os.Handler;

import cz.calvotia.videoplayer.player.PlaybackJob;

public abstract class UrlStreamPlaybackItem extends AbstractStreamPlaybackItem implements
    PlaybackItemInterface {

    /**
     * Link to video
     */
    protected String url;

    public UrlStreamPlaybackItem(String url, String title, boolean liveStream) {
        // new Handler() binds to the calling thread's Looper, so this constructor has to run on a
        // thread that has one.
        this(new Handler(), url, title, liveStream);
    }

    public UrlStreamPlaybackItem(Handler handler, String url, String title, boolean liveStream) {
        super(title, liveStream, handler, null);
        this.url = url;
    }

    @Override
    public void prepare(final PrepareListener listener) {
        // Posting keeps completion asynchronous, so the listener runs after prepare returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPlaybackItemPrepareComplete(UrlStreamPlaybackItem.this);
            }
        });
    }

    @Override
    public PlaybackJob createJobInstance(boolean autoPlay) {
        // autoPlay is ignored; every job just carries the URL.
        return new PlaybackJob(url);
    }

    @Override
    public boolean isPrepared() {
        return true;
    }

}
