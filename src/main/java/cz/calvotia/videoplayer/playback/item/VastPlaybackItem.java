/*
 * Ad item driven by VAST. prepare() hands the source to a VastProcessor, which resolves it into a
 * VideoAdWrapper; that wrapper then supplies the media source, skip offset, click-through URL and
 * tracking listener. Each outcome goes to the stored PrepareListener after the prepareCompleted or
 * prepareError hook runs. Once the item is resolved, later prepare calls skip the download and
 * complete through the handler. The item cannot be navigated by the user, is skipped when invalid
 * and plays once.
 */
package cz.calvotia.videoplayer.playback.item;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import cz.calvotia.videoplayer.playback.PlaybackItemError;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.event.PlaybackEventListener;
import cz.calvotia.videoplayer.ui.overlay.AdOverlaySetup;
import cz.calvotia.videoplayer.ui.overlay.OverlaySetup;
import cz.calvotia.videoplayer.vast.VastProcessor;
import cz.calvotia.videoplayer.vast.VideoAdWrapper;

import timber.log.Timber;

/**
 * Base class to process VAST and play resolved url
 */
public abstract class VastPlaybackItem implements PlaybackItemInterface {

    protected boolean resolved = false;
    protected PlaybackItemError failedWithError;
    protected String vastSource;
    protected VideoAdWrapper videoAdWrapper;
    protected Handler handler;
    /**
     * Must be set through setVastProcessor before prepare is called on an unresolved item, because
     * prepare uses it directly.
     */
    private VastProcessor vastProcessor;
    /**
     * Saved to be used after vast resolution completed
     */
    private PrepareListener prepareListener;

    public VastPlaybackItem(String vastSource) {
        this(vastSource, new Handler());
    }

    public VastPlaybackItem(String vastSource, Handler handler) {
        this.vastSource = vastSource;
        this.handler = handler;
    }

    @Override
    public void prepare(PrepareListener listener) {
        Timber.d("Preparing VastPlaybackItem %s", this);
        // The callbacks read this field rather than the argument, so calling prepare again before
        // a download finishes makes the newer listener receive the result.
        prepareListener = listener;

        // A failed item is still unresolved, so preparing it again downloads the VAST anew;
        // failedWithError stays set from the earlier failure.
        if (!resolved) {
            vastProcessor.downloadAndProcessVast(vastSource, new VastProcessor.VastProcessorListener() {
                @Override
                public void onSuccess(VideoAdWrapper wrapper) {
                    // Set before the hook and the listener run, so isPrepared and
                    // createJobInstance already succeed inside them.
                    resolved = true;
                    videoAdWrapper = wrapper;
                    prepareCompleted();
                    prepareListener.onPlaybackItemPrepareComplete(VastPlaybackItem.this);
                }

                @Override
                public void onFailure(PlaybackItemError e) {
                    failedWithError = e;
                    prepareError(e);
                    prepareListener.onPlaybackItemPrepareError(VastPlaybackItem.this, e);
                }
            });
        } else {
            // Already resolved: no download, but completion still goes through the handler so it
            // stays asynchronous.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    prepareCompleted();
                    prepareListener.onPlaybackItemPrepareComplete(VastPlaybackItem.this);
                }
            });
        }
    }

    @Override
    public PlaybackJob createJobInstance(boolean autoplay) {
        // Only resolution is checked; an item whose VAST failed is unresolved and also throws
        // here.
        if (!resolved) {
            throw new IllegalStateException("Call prepare first.");
        }

        if (videoAdWrapper.isValid()) {
            return new PlaybackJob(videoAdWrapper.getMediaSource());
        } else {
            // A resolved but invalid ad yields no job, so callers get null.
            return null;
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getTitleAnalytics() {
        return null;
    }

    @Override
    public boolean isLiveStream() {
        return false;
    }

    @Override
    public boolean shouldResumeFromLastOffset() {
        return true;
    }

    @Override
    public OverlaySetup createOverlaySetup(PlaybackPlaylist playlist) {
        // Converts the skip offset from seconds to milliseconds, e.g. 5 gives 5000; no offset
        // stays null. Reads the wrapper, so it depends on prior resolution.
        return new AdOverlaySetup(videoAdWrapper.getSkipOffsetSec() != null ? Integer.valueOf(videoAdWrapper.getSkipOffsetSec().intValue() * 1000) : null);
    }

    @Override
    public boolean isNavigableByUser() {
        return false;
    }

    @Override
    public boolean onVideoClick(Activity activity, PlaybackState currentState) {
        if (videoAdWrapper != null && videoAdWrapper.isValid()) {
            String clickUrl = videoAdWrapper.getClickThroughUrl();
            boolean clickValid = !TextUtils.isEmpty(clickUrl);
            // Clicks are only acted on while the state is PLAYING.
            boolean playing = clickValid && currentState.is(PlaybackState.State.PLAYING);

            if (clickValid && playing) {
                // Opens the ad's click-through URL in a viewing activity and reports the click as
                // consumed.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean shouldSkipWhenInvalid() {
        return true;
    }

    @Override
    public boolean shouldPlayOnlyOnce() {
        return true;
    }

    protected void prepareCompleted() {
    }

    protected void prepareError(PlaybackItemError e) {
    }

    @Override
    public boolean isInvalid() {
        // Unresolved items count as invalid too, not only failed ones.
        return !resolved || failedWithError != null;
    }

    @Override
    public PlaybackEventListener getPlaybackEventListener() {
        // Null until the VAST has been resolved.
        return videoAdWrapper != null ? videoAdWrapper.getTrackingListener() : null;
    }

    @Override
    public String toString() {
        return "VastPlaybackItem{" +
            "videoAdWrapper=" + videoAdWrapper +
            ", resolved=" + resolved +
            ", failedWithError=" + failedWithError +
            ", vastSource='" + vastSource + '\'' +
            '}';
    }

    public boolean isResolved() {
        return resolved;
    }

    public boolean isFailed() {
        return failedWithError != null;
    }

    /**
     * Lazily set VastProcessor.
     */
    public void setVastProcessor(VastProcessor vastProcessor) {
        this.vastProcessor = vastProcessor;
    }

    @Override
    public boolean isPrepared() {
        return resolved;
    }

}
