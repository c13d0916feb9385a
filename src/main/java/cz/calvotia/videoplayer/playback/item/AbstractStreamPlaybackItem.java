/*
 * Base for playable stream items: it stores the title, live flag, handler and aspect, and answers
 * the playback-item questions with fixed stream defaults. It also builds a controller overlay from
 * the item's position in the playlist. Subclasses supply the id, the preparation and the playback
 * job. The live flag set at construction decides two overlay options and whether playback resumes
 * from a saved offset.
 */
package cz.calvotia.videoplayer.playback.item;

import android.app.Activity;
import android.os.Handler;

import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.event.PlaybackEventListener;
import cz.calvotia.videoplayer.ui.overlay.ControllerOverlaySetup;
import cz.calvotia.videoplayer.ui.overlay.OverlaySetup;

/**
 * All common stuff for other stream types (eg. {@link UrlStreamPlaybackItem})
 */
public abstract class AbstractStreamPlaybackItem implements PlaybackItemInterface {

    protected String title;
    protected final boolean liveStream;
    /**
     * Defaults to true and nothing here changes it, so only subclasses can turn it off.
     */
    protected boolean removeWatchTimeWhenFinished = true;
    protected Handler handler;
    protected String aspect;

    public AbstractStreamPlaybackItem(String title, boolean liveStream, Handler handler, String aspect) {
        this.title = title;
        this.liveStream = liveStream;
        this.handler = handler;
        this.aspect = aspect;
    }
    
    @Override
    public OverlaySetup createOverlaySetup(PlaybackPlaylist playlist) {
        // Counter text such as "3/5" for the item at navigable index 2 of 5; with one or no
        // navigable items there is no counter (null).
        String playlistText = playlist.navigableSize() > 1 ? String.format("%s/%s", playlist.navigableIndex(this) + 1, playlist.navigableSize()) : null;
        // The live flag switches off the second and third overlay options and is also passed last,
        // so a live stream gets a different controller than on-demand video.
        return new ControllerOverlaySetup(true, !isLiveStream(), !isLiveStream(), playlist.provideTitleForOverlay(this), playlist.doItemHaveNext(this), playlist.doItemHavePrev(this), playlistText, isLiveStream());
    }

    @Override
    public boolean isLiveStream() {
        return liveStream;
    }

    @Override
    public boolean shouldResumeFromLastOffset() {
        // Live streams never resume from a saved offset; all other streams do.
        return !isLiveStream();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isNavigableByUser() {
        return true;
    }

    @Override
    public String getTitleAnalytics() {
        return getTitle();
    }

    public boolean removeWatchTimeWhenFinished() {
        return removeWatchTimeWhenFinished;
    }

    public abstract String getId();

    @Override
    public PlaybackEventListener getPlaybackEventListener() {
        return null;
    }

    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public boolean onVideoClick(Activity activity, PlaybackState currentState) {
        return false;
    }

    @Override
    public boolean shouldSkipWhenInvalid() {
        return false;
    }

    @Override
    public boolean shouldPlayOnlyOnce() {
        return false;
    }
}
