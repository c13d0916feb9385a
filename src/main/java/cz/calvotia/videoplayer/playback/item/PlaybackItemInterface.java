package cz.calvotia.videoplayer.playback.item;

import android.app.Activity;

import cz.calvotia.videoplayer.playback.PlaybackItemError;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.event.PlaybackEventListener;
import cz.calvotia.videoplayer.ui.overlay.OverlaySetup;

/**
 * Interface to unify start of playback. Could be streaming, vod, ads etc.
 */
public interface PlaybackItemInterface {
    /**
     * Receives the outcome of prepare(). The implementations here deliver it asynchronously,
     * either through a Handler post or through the VAST processor callback.
     */
    interface PrepareListener {
        void onPlaybackItemPrepareComplete(PlaybackItemInterface playbackItem);
        void onPlaybackItemPrepareError(PlaybackItemInterface playbackItem, PlaybackItemError error);
    }

    /**
     * Must succeed before createJobInstance(). VastPlaybackItem throws IllegalStateException if it
     * was not resolved first.
     */
    void prepare(PrepareListener listener);

    boolean isPrepared();

    /**
     * Provide playback title for overlay mainly
     * @return title showed in PlayerOverlay
     */
    String getTitle();

    /**
     * Provide title for analytics
     * @return title for analytics
     */
    String getTitleAnalytics();

    /**
     * If this item is created for livestream
     * @return true if ths item is livestream
     */
    boolean isLiveStream();

    /**
     * If playback should restart from long ago saved offset
     */
    boolean shouldResumeFromLastOffset();

    /**
     * @param autoPlay if false, item should only prepare it self for actual playback but not download the content
     * @return PlaybackJob used by actual player
     */
    PlaybackJob createJobInstance(boolean autoPlay);

    OverlaySetup createOverlaySetup(PlaybackPlaylist playlist);

    /**
     * Is this item navigable by user.
     * For example Ads or pre/post rolls could be not navigated by user but source video yes.
     */
    boolean isNavigableByUser();

    /**
     * Returns true when the click was consumed. VastPlaybackItem does this after opening its
     * click-through link.
     */
    boolean onVideoClick(Activity activity, PlaybackState currentState);

    /**
     * Tells the playlist whether to skip this item when isInvalid() returns true.
     */
    boolean shouldSkipWhenInvalid();

    /**
     * VAST items return true and plain streams return false.
     */
    boolean shouldPlayOnlyOnce();

    boolean isInvalid();

    /**
     * May be null. Plain streams never supply a listener.
     */
    PlaybackEventListener getPlaybackEventListener();

}
